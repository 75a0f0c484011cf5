/*
 * Shows question text with a number the caller supplies in front, replacing any number already at
 * the start.
 */
package com.evdanix.duiba.view.tiku;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 考点二级页
 */

public class Exampoint2jTextView extends TextView {
public  Exampoint2jTextView(Context context) {
        super(context);
        }

public  Exampoint2jTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        }

/**
 * Removes the first run of one to three digits followed by a dot, wherever it occurs since the
 * pattern is not anchored, then prepends number and a dot. For example ("12.Tax", 3) gives
 * "3.Tax". Empty or null text is passed through unchanged.
 */
public  void setNumberedText(CharSequence text, int number) {
        super.setText(TextUtils.isEmpty(text)?text:number+"."+text.toString().replaceFirst("[0-9]{1,3}\\.",""), BufferType.NORMAL);
        }
        }
