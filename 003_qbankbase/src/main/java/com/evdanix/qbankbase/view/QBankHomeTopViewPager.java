/*
 * A ViewPager whose private mScroller is swapped by reflection for a DurationScroller using
 * AnticipateOvershootInterpolator. Page changes then animate over a fixed SCROLL_DURATION with a
 * pull-back and overshoot. Both constructors run init. setNoScroll can switch off finger swiping.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 主页顶部viewPager
 */

public class QBankHomeTopViewPager extends ViewPager {
    private DurationScroller mScroller = null;
    /**
     * 滚动发生时调用 设置时间
     */
    public class DurationScroller extends Scroller {

        /**
         * Stays zero until setDuration runs. init sets it right after installing this scroller, so
         * every startScroll call uses that value.
         */
        private int duration;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDuration(int time) {
            duration = time;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        // The requested duration is ignored in favour of the configured one.
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }


    /**
     * 滑动时间
     */
    public static int SCROLL_DURATION = 1500;
    private boolean noScroll = false;
    public QBankHomeTopViewPager(Context context) {
        super(context);
        init();
    }

    public QBankHomeTopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When noScroll is true, both touch methods return false, so the pager neither intercepts
        // nor consumes touches and swipes do not move pages. Code calling setCurrentItem can still
        // change the page.
        return noScroll ? false : super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onInterceptTouchEvent(ev);
    }
    /**
     * 初始化滑动器
     */
    private void init() {
        setWillNotDraw(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        Context context = getContext();
        mScroller = new DurationScroller(context, new AnticipateOvershootInterpolator());

        try {
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            // The field name must match ViewPager's private field. If it is absent, the exception
            // is only printed and the pager keeps its default scroller and timing.
            mScrollerField.set(this, mScroller);
            // SCROLL_DURATION is read here at construction, so changing it later affects only
            // pagers created afterwards.
            mScroller.setDuration(SCROLL_DURATION);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }



}
