/*
 * An EditText that sets itself as its own touch listener, so that while a finger is on it the
 * parent chain is told not to intercept touches. This lets the text area scroll its own content
 * instead of an enclosing scroll container. The block is lifted on ACTION_UP.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 问答Dialog 的EditText改进滑动与scrollView焦点冲突
 */

public class EditTextForScrollView extends EditText implements View.OnTouchListener{
    public EditTextForScrollView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public EditTextForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public EditTextForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText's normal touch handling for
        // cursor, selection and text scrolling still runs after the parent has been told.
        return false;
    }
}
