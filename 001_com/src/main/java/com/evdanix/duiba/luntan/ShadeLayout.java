package com.evdanix.duiba.luntan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The reply page's content layout; while shaded (a voice clip is being recorded, a shade covers
 * it) its children get no touches.
 */
public class ShadeLayout extends LinearLayout {

    private boolean shade;

    public ShadeLayout(Context context) {
        super(context);
    }

    public ShadeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isShade(boolean shade) {
        this.shade = shade;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return shade || super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return shade || super.onTouchEvent(event);
    }
}
