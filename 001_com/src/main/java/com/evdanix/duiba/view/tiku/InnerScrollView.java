/*
 * A ScrollView nested inside another ScrollView that decides which of the two scrolls. When
 * parentScrollView is set, a touch down blocks the parent from intercepting. During a move, the
 * inner view hands the gesture back once its content is at the top and the finger moves down, or
 * at the bottom and the finger moves up. Lifting the finger re-enables the parent; with
 * parentScrollView null it behaves as a plain ScrollView.
 */
package com.evdanix.duiba.view.tiku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView{
    /**
     * Assigned by the owner; setParentScrollAble dereferences it and is only reached when it is
     * non-null.
     */
    public ScrollView parentScrollView;
    private int scrollOffset = 0;
    /**
     * Y of the previous down or move event, used to tell the drag direction.
     */
    int lastTouchY;
    int threshold = 10;
    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getHeight() - getHeight());
        }
        return scrollRange;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView==null)
        {
            return super.onInterceptTouchEvent(ev);
        }
        else
        {
            if(ev.getAction()== MotionEvent.ACTION_DOWN)
            {
                // Records the start point and stops the parent from intercepting before it can
                // take the gesture.
                lastTouchY = (int) ev.getY();
                setParentScrollAble(false);
                return super.onInterceptTouchEvent(ev);

            }
            else if(ev.getAction()==MotionEvent.ACTION_UP) {
                setParentScrollAble(true);
            }
            else if(ev.getAction()==MotionEvent.ACTION_MOVE)
            {
            }
            return super.onInterceptTouchEvent(ev);
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View contentView = getChildAt(0);
        boolean result=false;

        if (parentScrollView!=null)
        {
            if (ev.getAction()== MotionEvent.ACTION_MOVE) {

                // Largest scroll offset: content height minus this view's height.
                int oneScreenHeight = contentView.getMeasuredHeight()- getMeasuredHeight();
                int scrollY = getScrollY();
                int currentY = (int) ev.getY();
                // 向下滑动
                if (lastTouchY < currentY) {
                    // 已处于顶端
                    if (scrollY <= 0) {
                        setParentScrollAble(true);
                        // Returning false skips the inner scroll so the parent takes over;
                        // lastTouchY is left unchanged on this path.
                        return false;
                    }
                    setParentScrollAble(false);
                } else if (lastTouchY > currentY) { // 向上滑动
                    // 已处于底端
                    if (scrollY >= oneScreenHeight) {
                        setParentScrollAble(true);
                        return false;
                    }
                    setParentScrollAble(false);
                }
                lastTouchY = currentY;
            }
        }
        result=super.onTouchEvent(ev);
        return result;
    }
    // 是否把滚动事件交给父scrollview
    private void setParentScrollAble(boolean flag) {
        // Passes !flag: true lets the parent intercept and scroll, false blocks it.
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }
}
