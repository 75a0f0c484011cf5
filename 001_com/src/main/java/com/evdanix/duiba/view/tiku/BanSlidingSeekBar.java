/*
 * A SeekBar the user cannot drag: onTouchEvent returns false for every event, so progress changes
 * only from code.
 */
package com.evdanix.duiba.view.tiku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class BanSlidingSeekBar extends SeekBar {
public  BanSlidingSeekBar(Context context) {
        super(context);
        }

public  BanSlidingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        }

public  BanSlidingSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        }

/**
 * Returning false also leaves each touch unconsumed, so views beneath or the parent can handle it.
 */
@Override
public  boolean onTouchEvent(MotionEvent event) {
        //重写方法，返回false即可
        return false;
        }
        }
