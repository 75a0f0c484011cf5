/*
 * A ListView for use inside a ScrollView that measures to the full height of its rows and can be
 * told to ignore touches. With canTouch false it intercepts every event and then refuses it at
 * dispatch, so neither the list nor its items respond.
 */
package com.evdanix.duiba.view.tiku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 解决在scrollview中listview只能显示一行的问题
 */

public class ListViewForScrollView extends ListView {
    boolean canTouch = true;
    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets ListView measure every row and report their total height.
        // The value is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits.
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(canTouch)
        {
            return super.onInterceptTouchEvent(ev);
        }
        else
        {
            return true;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(canTouch)
        {
            return  super.dispatchTouchEvent(ev);
        }
        else
        {
            // Returning false leaves the event unconsumed so the parent can handle it.
            return false;
        }
    }

    public void setCanTouch(boolean canTouch)
    {
        this.canTouch=canTouch;
    }
}
