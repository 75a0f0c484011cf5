/*
 * A RelativeLayout that takes over a vertical drag from a child on request and reports the
 * movement to a DragListener. A child sets the one-shot intercepting flag through
 * setOnInterceptTouchEvent. The next intercept check then returns true and clears the flag, after
 * which this layout's onTouchEvent receives the moves and passes each change in Y to the listener.
 * By default the listener is a DragHandler bound to this layout.
 */
package com.evdanix.duiba.view.tiku;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyonTuch_layout extends RelativeLayout {
    /**
     * Set by children; cleared on every down and after one successful intercept.
     */
    private boolean intercepting = false;
    private DragListener dragListener;
    /**
     * 上次触摸的Y坐标，-1表示尚未记录
     */
    private int lastY=-1;
    public MyonTuch_layout(Context context) {
        super(context);
        dragListener = new DragHandler(this);
    }

    public MyonTuch_layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragListener = new DragHandler(this);
    }

    public MyonTuch_layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragListener = new DragHandler(this);
    }

    @TargetApi(21)
    public MyonTuch_layout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dragListener = new DragHandler(this);
    }

    public void setOnInterceptTouchEvent(boolean is) {
        intercepting = is;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new gesture starts without interception; a child may set the flag while it handles
        // this down.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) { intercepting = false; }
        if(!intercepting){
            Log.d("OlqbankBaseAnsFragment","onInterceptTouchEvent = false");
            return super.onInterceptTouchEvent(ev);
        }else{
            Log.d("OlqbankBaseAnsFragment","onInterceptTouchEvent = true");
            // super is still called, then the flag is dropped so it covers a single intercept.
            super.onInterceptTouchEvent(ev);
            intercepting = false;
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){

        }
        // Up, cancel and down all clear the state so the next gesture starts fresh.
        if(ev.getAction() ==MotionEvent.ACTION_UP){
            intercepting = false;
            lastY=-1;
        }
        if(ev.getAction() ==MotionEvent.ACTION_CANCEL){
            intercepting = false;
            lastY=-1;
        }
        if(ev.getAction() ==MotionEvent.ACTION_DOWN){
            intercepting = false;
            lastY=-1;
        }
        if(ev.getAction() ==MotionEvent.ACTION_MOVE){
            // The first move only records the point; offsets start from the second, e.g. lastY 100
            // and y 112 give onDrag(12).
            if(lastY==-1) lastY=(int)ev.getY();
            else{
                dragListener.onDrag((int) (ev.getY()-lastY));
                lastY=(int)ev.getY();
            }
            Log.d("OlqbankBaseAnsFragment","MotionEvent.ACTION_MOVE = true and "+ev.getY());
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Replaces the default DragHandler.
     */
    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface DragListener {
        /**
         *
         * @param offset 偏移量，当前Y坐标减去上次的Y坐标
         */
        void onDrag(int offset);
    }
}
