/*
 * A RelativeLayout that lets a vertical drag move its parent's content with the finger and, on
 * release, animates it off past one third of this view's height or back to rest.
 * onInterceptTouchEvent records the touch-down point and claims moves past the touch slop with
 * little sideways travel. onTouchEvent then scrolls the parent by each finger delta, broadcasts
 * "updatevideo" with a float, and on release picks an animation run by mScroller. computeScroll
 * steps that animation and, once it ends with isFinish set, calls OnFinishListener. mParentView
 * and viewHeight are only set in onLayout, so a layout pass must come before touches.
 */
package com.evdanix.wulivideo.core.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class TopToBottomFinishLayout extends RelativeLayout {

    /**
     * 滑动距离及坐标
     */
    private int downY;
    /**
     * tempY holds the last raw Y seen, so each MOVE scrolls by the change since the previous
     * event, while downY stays at the touch-down point.
     */
    private int tempY;
    private int downX;

    /**
     * 记录父控件是谁
     */
    private ViewGroup mParentView;

    private Scroller mScroller;

    /**
     * Height of this view, read in onLayout; one third of it is the release threshold for
     * finishing.
     */
    private int viewHeight;

    /**
     * 是否正在滑动
     */
    private boolean isSilding;
    /**
     * 判断滑动是否要做结束操作
     */
    private boolean isFinish;
    private int mTouchSlop;

    private OnFinishListener onFinishListener;
    Context mContext;

    public TopToBottomFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopToBottomFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();//得到可以认为是滚动的距离
        mScroller = new Scroller(context);
    }

    /**
     * 去拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                // downY and tempY start equal, so the first MOVE delta is measured from the
                // touch-down point.
                downY = tempY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                //满足此种条件，则进行过度滑动操作
                if ((Math.abs(moveY - downY) > mTouchSlop//正常滑动
                        || (Math.abs(downY - moveY) > mTouchSlop))//上翻
                        && Math.abs((int) ev.getRawX() - downX) < mTouchSlop) {
                    // Returning true sends the rest of the gesture to this view's onTouchEvent
                    // instead of its children.
                    intercept = true;
                }
                break;
            default:
                break;
        }
        return intercept ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) event.getRawY();
                    // Example: tempY=500, moveY=520 gives scrollY=-20, and scrolling the parent by
                    // -20 moves its content 20 px down, following the finger.
                    int scrollY = tempY - moveY;//手指上下滑动的距离，上滑为正，下滑为负
                    int dy = moveY - tempY;//距离差
                    tempY = moveY;
                    if (Math.abs(moveY - downY) > mTouchSlop
                            || (Math.abs(downY - moveY) > mTouchSlop)//上翻
                            && Math.abs((int) event.getRawX() - downX) < mTouchSlop) {
                        isSilding = true;
                    }
                    // Finger at or below the down point. The broadcast value is moveY*0.0005, e.g.
                    // moveY=800 sends 0.4; when moveY equals downY this block and the next both
                    // run.
                    if ((moveY - downY) >= 0 && isSilding) {
                        mParentView.scrollBy(0, scrollY);
                        Log.e("TopToBottomFinishLayout", "(onTouchEvent:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> moveY=" + moveY);
                        mContext.sendBroadcast(new Intent().setAction("updatevideo").putExtra("f", Float.parseFloat(moveY * 0.0005 + "")));
                    }
                    // Finger at or above the down point; -dy equals scrollY, so the content still
                    // follows the finger. Here 1 - moveY*0.0005 is sent, e.g. moveY=400 sends 0.8.
                    if ((downY - moveY) >= 0 && isSilding) {
                        mParentView.scrollBy(0, -dy);
                        Log.e("FinishAnimView", "(onTouchEvent:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> moveY=" + moveY);
                        mContext.sendBroadcast(new Intent().setAction("updatevideo").putExtra("f", Float.parseFloat(1 - moveY * 0.0005 + "")));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isSilding = false;
                    // Negative scrollY means content moved down. With viewHeight=1200 the
                    // threshold is 400: scrollY=-450 goes to scrollBottom, 450 to scrollTop, and
                    // anything strictly between -400 and 400 returns to 0.
                    if (mParentView.getScrollY() <= -viewHeight / 3) {
                        isFinish = true;
                        scrollBottom();
                        mContext.sendBroadcast(new Intent().setAction("updatevideo").putExtra("f", Float.parseFloat("1")));

                    } else if (mParentView.getScrollY() >= viewHeight / 3) {
                        isFinish = true;
                        scrollTop();

                    } else {
                        scrollOrigin();
                        isFinish = false;
                        mContext.sendBroadcast(new Intent().setAction("updatevideo").putExtra("f", Float.parseFloat("0")));

                    }
                    break;
                default:
                    break;

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Always consuming keeps MOVE and UP events coming here; any exception above is printed
        // and the gesture continues.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            mParentView = (ViewGroup) getParent();
            viewHeight = getHeight();
        }
    }

    /**
     * 设置监听
     *
     * @param onFinishListener 监听回调
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * 视图下滑至看不见
     */
    private void scrollBottom() {
        // dy is the distance left to -viewHeight. Example: viewHeight=1200, scrollY=-450 gives
        // dy=750, so the scroll ends at -1199, one pixel short, over 750 ms.
        int dy = viewHeight + mParentView.getScrollY();
        mScroller.startScroll(0, mParentView.getScrollY(), 0, -dy + 1, Math.abs(dy));
        // The redraw requested here is what makes the framework call computeScroll and step
        // mScroller.
        postInvalidate();
    }

    private void scrollTop() {
        // Mirror of scrollBottom: scrollY=450 with viewHeight=1200 gives dy=750 and ends at 1199
        // after 750 ms.
        int dy = viewHeight - mParentView.getScrollY();
        mScroller.startScroll(0, mParentView.getScrollY(), 0, dy - 1, Math.abs(dy));
        postInvalidate();
    }

    /**
     * 视图恢复原状
     */
    private void scrollOrigin() {
        int oriY = mParentView.getScrollY();
        // Duration in ms equals the pixel distance back to 0.
        mScroller.startScroll(0, mParentView.getScrollY(), 0, -oriY, Math.abs(oriY));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame moves the parent to the Scroller's current position and asks for another
            // frame until the Scroller is done.
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            // Without a listener the content animates back to 0; clearing isFinish stops that
            // return animation from triggering this branch again.
            if (mScroller.isFinished() && isFinish) {
                if (null != onFinishListener) {
                    onFinishListener.onFinish();
                } else {
                    // 在滑动动画彻底结束时才让视图恢复原状
                    scrollOrigin();
                    isFinish = false;
                }
            }
        }
    }

    /**
     * 结束监听回调
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
