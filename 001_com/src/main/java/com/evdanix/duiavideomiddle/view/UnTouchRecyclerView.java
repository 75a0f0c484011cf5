/*
 * A RecyclerView that neither intercepts nor handles touches: both hooks return false, so it never
 * starts a drag or scroll of its own and the touch falls to the views behind it. Touches sent on
 * to its children still reach them, and scrolling by code still works.
 */
package com.evdanix.duiavideomiddle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 播放器上的提示列表：不处理触摸，触摸交给下面的播放器。
 */
public class UnTouchRecyclerView extends RecyclerView {

    public UnTouchRecyclerView(Context context) {
        super(context);
    }

    public UnTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // False lets each event pass on to the children instead of being taken for a scroll.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false for the down event marks the gesture as unhandled here, so the rest of
        // that gesture is not sent to this view.
        return false;
    }
}
