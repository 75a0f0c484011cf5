/*
 * Scroll container that settles touch conflicts with scrollable children and with its ancestors.
 * On every event it asks its parents not to intercept, and it takes a gesture from its children
 * once vertical travel passes the touch slop. Scroll offset changes and over-scroll events go to
 * an optional listener set with setOnScrollListener. Both hooks do nothing until that listener is
 * set.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * des:QBankRecyclerView嵌套ScrollView滑动冲突
 */
public class QBankRecyclerViewSupportScrollView extends ScrollView {
    /**
     * Raw screen coordinates of the last ACTION_DOWN, kept so a later move can be measured from
     * where the gesture started.
     */
    private int downX;
    private int downY;
    //解决滑动冲突所用变量
    private int mTouchSlop;
    public QBankRecyclerViewSupportScrollView(Context context) {
        super(context);
        //解决滑动冲突所用变量
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public QBankRecyclerViewSupportScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //解决滑动冲突所用变量
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public QBankRecyclerViewSupportScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //解决滑动冲突所用变量
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The disallow request is sent for every event, before interception runs. The result is always
     * true, whatever super returned, so the parent treats this view as having consumed each event
     * and keeps sending it the rest of the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);//通知父控件或更上层的父控件不要拦截事件。也就是让父控件返回false
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //重写onInterceptTouchEvent解决滑动冲突
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            // Only vertical travel is compared. With a slop of 8 px and a down at raw y 300, a
            // move to y 310 gives 10 > 8, so the gesture is intercepted and later moves scroll
            // this view instead of the child.
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        // Down events and moves still within the slop fall back to ScrollView's own decision, so
        // taps and small jitters still reach the child.
        return super.onInterceptTouchEvent(ev);
    }
    /**    监听滚动变化   */
    public void setOnScrollListener(OnScrollListener listener) {
        mOnScroll = listener;
    }
    private OnScrollListener mOnScroll;
    /**
     * The listener gets the new and old offsets only after ScrollView has handled the change
     * itself.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScroll != null){
            mOnScroll.onScrollChanged2(l, t, oldl, oldt);
        }

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mOnScroll != null){
            mOnScroll.onOverScrolled2(scrollX, scrollY, clampedX, clampedY);
        }
    }

    /**
     * Both callbacks run on the view's own scroll hooks and carry the same arguments the framework
     * passed in.
     */
    public interface  OnScrollListener{
        void onScrollChanged2(int l, int t, int oldl, int oldt);//ScrollView滚动过程中的Y轴坐标变化情况
        void onOverScrolled2(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    private int count = 1;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        count++;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

    }
}
