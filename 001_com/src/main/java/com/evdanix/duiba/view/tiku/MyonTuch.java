/*
 * A Fresco image view that consumes every touch and flags its parent, which must be a
 * MyonTuch_layout, to take over the gesture. A down or cancel sets the parent's intercept flag and
 * an up clears it, so the parent intercepts on the next event and then receives the drag itself.
 */
package com.evdanix.duiba.view.tiku;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyonTuch extends SimpleDraweeView implements View.OnTouchListener{
    public MyonTuch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as its own touch listener so onTouch sees each event before
        // onTouchEvent.
        setOnTouchListener(this);
    }

    public MyonTuch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    public MyonTuch(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    @TargetApi(21)
    public MyonTuch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_CANCEL){
            ((MyonTuch_layout)getParent()).setOnInterceptTouchEvent(true);
        }
        else if(event.getAction()==MotionEvent.ACTION_DOWN){
            ((MyonTuch_layout)getParent()).setOnInterceptTouchEvent(true);
        }
        else if(event.getAction()==MotionEvent.ACTION_UP){
            ((MyonTuch_layout)getParent()).setOnInterceptTouchEvent(false);
        }
        // Consuming the down makes this view the touch target, so later events reach it until the
        // parent intercepts and sends a cancel.
        return true;
    }
}
