/*
 * Builds an endlessly looping, auto-advancing banner on a ViewPager whose adapter pads the real
 * list with one extra page on each side, so it shows count + 2 pages. getRealPosition maps pager
 * positions back to list indexes, and when a scroll settles on a padding page the inner listener
 * jumps, without animation, to the matching real page. A Handler-based engine advances one page
 * per interval while it is running: a touch down stops it, touch up or cancel restarts it, and
 * window visibility starts or stops it. Subclasses supply item views, the indicator view and
 * indicator updates. setSource must give data before startScroll does anything, since it needs
 * count > 0.
 */
package com.evdanix.recruit.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * E is the item type kept in list; a clicked page's item is passed to OnItemClickListener2 as an
 * Object.
 */
public abstract class BaseBanner<E> extends RelativeLayout {

    protected LinearLayout ll_indicator_container;
    protected ScrollableViewPager mScrollableViewPager;
    protected Context mContext;
    /**
     * Number of real items after trimming to the limit; the adapter reports count + 2 pages, and
     * getRealPosition and the idle snap both rely on this value.
     */
    protected int count;
    /**
     * Holds a copy of the source trimmed to the limit; setSource clears and refills it, and click
     * handlers index into it by real position.
     */
    protected List<E> list = new ArrayList<>();
    protected boolean isAutoScrollEnable = true;

    private AutoScrollHandler<E> mScrollEngine = null;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private OnItemClickListener2 onItemClickL;
    /**
     * Both the x and y movement must exceed this many pixels before the drag direction is decided.
     */
    private static final float MIN_DEC = 1.0f;
    /**
     * A drag with dy / dx above this ratio counts as vertical, so for example dx = 10 and dy = 4
     * gives 0.4 and counts as horizontal.
     */
    private static final float SLOPE_K = 1.0f;
    private float mTouchDownY = 0;
    private float mTouchDownX = 0;
    private boolean mDisallow = false;// 判断ViewPager是否已经申请停用父类滑动事件拦截
    /**
     * The constructors call overridable getters (scale, duration, paddings, indicator flag,
     * interval) during construction, so overrides run before subclass fields are initialized and
     * must not depend on them.
     */
    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // 初始化viewpager
        mScrollableViewPager = new ScrollableViewPager(mContext);
        // A duration of 0 from getScrollDuration returns early and keeps the pager's own scroller.
        setScrollSpeed(mContext, mScrollableViewPager, getScrollDuration());

        // 初始化viewpager的宽高
        int screenWidth = dm.widthPixels;

        // 页面比例只被读取，高度固定为宽度的0.4096倍
        getPageScale();
        // The height is fixed from the width, not from getPageScale; for example a 1080 px wide
        // screen gives (int) 442.368 = 442 px.
        int screenHeight = (int) (screenWidth * 0.4096);

        // 1. 设置viewpager
        LayoutParams layoutParams = new LayoutParams(screenWidth, screenHeight);
        addView(mScrollableViewPager, layoutParams);

        // 2. 初始化底部容器相关视图
        RelativeLayout bottomView = new RelativeLayout(mContext);
        // The same LayoutParams object sizes this overlay, and because it is added after the pager
        // it draws on top of the pager at the same size.
        addView(bottomView, layoutParams);

        // 2.1 indicator_container
        LinearLayout indicatorLayout = new LinearLayout(mContext);
        LayoutParams indicatorLayoutParams =
                new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which pins the indicator bar to the bottom of the overlay.
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        bottomView.addView(indicatorLayout, indicatorLayoutParams);
        indicatorLayout.setBackgroundColor(Color.TRANSPARENT);
        indicatorLayout.setPadding(getBarPaddingLeft(), getBarPaddingTop(),
                getBarPaddingRight(), getBarPaddingBottom());
        // Clipping is turned off on the bar and the container so that indicator views can draw
        // past their bounds and padding.
        indicatorLayout.setClipChildren(false);
        indicatorLayout.setClipToPadding(false);

        // 2.1.1 iv_indicator
        ll_indicator_container = new LinearLayout(mContext);
        ll_indicator_container.setGravity(Gravity.CENTER);
        // INVISIBLE rather than GONE keeps the container's space in the layout when it is hidden.
        if (getIsIndicatorShow()) {
            ll_indicator_container.setVisibility(View.VISIBLE);
        } else {
            ll_indicator_container.setVisibility(View.INVISIBLE);
        }
        ll_indicator_container.setClipChildren(false);
        ll_indicator_container.setClipToPadding(false);

        indicatorLayout.setGravity(Gravity.CENTER);
        indicatorLayout.addView(ll_indicator_container);

        // 初始化autoScrollEngine
        mScrollEngine = new AutoScrollHandler<E>(this, getInterval());
    }

    /**
     * This is true only after setSource has stored a non-empty list; startScroll uses it to refuse
     * to run with no data.
     */
    protected boolean isValid() {
        if (mScrollableViewPager == null) {
            return false;
        }
        return count > 0;
    }

    /**
     * 每个页面的宽高比，范围(0,1] width / height
     */
    public abstract float getPageScale();

    /**
     * 若使用默认的viewpager item操作，则ref需要根据position，重置数据，并返回新的view，view可以复用；
     * 也可以重写这个方法，完全控制viewpager item的操作
     */
    public abstract View onCreateItemView(int position);

    /**
     * indicator
     */
    public abstract View onCreateIndicator();

    /**
     * 设置当前索引，为indicator指定的index
     */
    public abstract void setCurrentIndicator(int index);

    /*自定义方法*****************************************************************************************/

    public int getBarPaddingLeft(){
        return 0;
    }

    public int getBarPaddingTop(){
        return 0;
    }

    public int getBarPaddingRight(){
        return 0;
    }

    public int getBarPaddingBottom(){
        return 0;
    }

    /**
     * viewpager的remote duration，设置为0，则完全使用系统默认
     */
    protected int getScrollDuration() {
        return 0;
    }

    /**
     * 设置自动滚动间隔
     */
    public long getInterval() {
        return 5000;
    }

    /**
     * 设置指示器是否显示
     */
    public boolean getIsIndicatorShow() {
        return true;
    }

    /**
     * 获取实际索引值
     */
    protected int getRealCurrentItem() {
        // Converts the pager's current padded position into a list index.
        return getRealPosition(mScrollableViewPager.getCurrentItem());
    }

    /**
     * 获取实际索引值
     */
    protected int getRealPosition(int position) {
        // Maps a padded pager position to a list index: for count = 3, pager positions 0..4 map to
        // 2, 0, 1, 2, 0, so each padding page reports the real item it shows.
        if (position == 0) {
            position = count - 1;
        } else if (position == count + 1) {
            position = 0;
        } else {
            position--;
        }
        return position;
    }

    protected int dp2px(float dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example 10 dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28.
        return (int) (dp * density + 0.5f);
    }

    private float sp2px(float sp) {
        final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The first switch decides once per gesture, after both deltas pass MIN_DEC, whether the
        // parent may intercept: a mostly vertical drag releases the parent and anything else keeps
        // it out. mDisallow stops this from being decided again until the next down or up.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = ev.getX();
                mTouchDownY = ev.getY();
                mDisallow = false;
                break;
            case MotionEvent.ACTION_UP:
                mTouchDownY = 0;
                mTouchDownX = 0;
                mDisallow = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取当前触摸的x y坐标
                float x = ev.getX(), y = ev.getY();

                // 获取差值
                float dy = Math.abs(y - mTouchDownY), dx = Math.abs(x - mTouchDownX);

                // 判断此次触摸属于哪里的事件，然后分发执行
                if (dy > MIN_DEC && dx > MIN_DEC && !mDisallow) {
                    mDisallow = true;
                    if (dy / dx > SLOPE_K) {
                        // 父布局的滑动事件拦截在ViewPager便不响应了
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }

        // The second switch pauses auto-scroll for as long as a finger is down.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A single-item banner is never restarted, because setSource has made it
                // unscrollable.
                if (list.size() != 1) {
                    startScroll();
                }
                break;
        }
        // The event always continues to the children, so the pager still handles the swipe.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 主动切换到下一个item， scrollengine自动调用
     */
    private void scrollToNextItem() {
        // From the last real page (count) this moves onto padding page count + 1, and the idle
        // snap in InnerPageChangeListener then jumps back to page 1.
        mScrollableViewPager.setCurrentItem(mScrollableViewPager.getCurrentItem() + 1, true);
    }

    /**
     * Replaces ViewPager's private mScroller field through reflection so that page changes use a
     * fixed duration; any failure is printed and leaves the default scroller in place.
     */
    private void setScrollSpeed(Context context, ViewPager viewPager, int duration) {
        if (duration == 0) {
            return;
        }
        Field mField;
        try {
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            FixedSpeedScroller scroller = new FixedSpeedScroller(context, interpolator, duration);
            mField.set(viewPager, scroller);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ignores the duration ViewPager asks for whenever its own duration is positive, which makes
     * every page change take the same time.
     */
    private static class FixedSpeedScroller extends Scroller {

        protected int duration;

        public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            if (this.duration > 0) {
                super.startScroll(startX, startY, dx, dy, this.duration);
            } else {
                super.startScroll(startX, startY, dx, dy, duration);
            }
        }
    }

    /**
     * Holds the banner through a WeakReference, so queued delayed messages do not keep it strongly
     * reachable; once the banner is collected, a tick does nothing and the loop ends.
     */
    private static class AutoScrollHandler<E> extends Handler {

        private boolean running;
        private long interval;
        private final WeakReference<BaseBanner<E>> bannerRef;

        public AutoScrollHandler(BaseBanner<E> banner, long interval) {
            this.interval = interval;
            this.bannerRef = new WeakReference<>(banner);
        }

        private void loop() {
            // Each handled tick posts the next one only while running, so at most one tick message
            // is pending in normal use.
            sendEmptyMessageDelayed(100, interval);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    BaseBanner<E> banner = bannerRef.get();
                    if (banner != null) {
                        if (running) {
                            banner.scrollToNextItem();
                            loop();
                        } else {
                            // A tick that arrives after running was cleared just ends the loop,
                            // because stop does nothing when running is already false.
                            stop();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        public void start() {
            // The guard prevents starting a second parallel tick chain.
            if (!running) {
                running = true;
                loop();
            }
        }

        public void stop() {
            if (running) {
                running = false;
                // Removing the pending tick makes the pause take effect at once, instead of firing
                // one more scroll.
                removeMessages(100);
            }
        }
    }

    /**
     * Reports count + 2 pages and builds a new view for each position from onCreateItemView using
     * the mapped real position. Clicks report the list item at that real position.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count + 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The real position is computed once and captured, so both padding copies of an item
            // report the same index and item.
            final int realPosition = getRealPosition(position);
            View view = onCreateItemView(realPosition);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(list.get(realPosition), realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }
    }

    public void setOnItemClickL(OnItemClickListener2 onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public interface OnItemClickListener2 {
        void onItemClick(Object t, int position);
    }

    private class InnerPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * This is set when setSource creates the listener right after setCurrentItem(1), so it
         * starts at the first real page.
         */
        private int currentPosition = mScrollableViewPager.getCurrentItem();

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (BaseBanner.this.onPageChangeListener != null) {
                BaseBanner.this.onPageChangeListener
                        .onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The index is stored for the idle snap. The external listener receives the raw pager
            // position here, unlike onPageScrolled, which receives the mapped position.
            this.currentPosition = position;
            setCurrentIndicator(getRealPosition(position));
            if (BaseBanner.this.onPageChangeListener != null) {
                BaseBanner.this.onPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (BaseBanner.this.onPageChangeListener != null) {
                BaseBanner.this.onPageChangeListener.onPageScrollStateChanged(state);
            }

            // The snap waits for idle so it never interrupts an animation; for count = 3, settling
            // on 4 jumps to 1 and settling on 0 jumps to 3, and the jump is not animated because
            // both pages show the same item.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // 1 ~ count (count个page)
                if (currentPosition == count + 1) {
                    BaseBanner.this.mScrollableViewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    BaseBanner.this.mScrollableViewPager.setCurrentItem(count, false);
                }
            }
        }
    }

    /**
     * 设置是否可手动滑动
     *
     * @param scrollable 是否可手动滑动
     */
    public void setScrollable(boolean scrollable) {
        mScrollableViewPager.setScrollable(scrollable);
    }

    /**
     * 暂停滚动
     */
    public void stopScroll() {
        mScrollEngine.stop();
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // This does nothing before non-empty data arrives or while the engine is already ticking.
        if (!isValid()) {
            return;
        }

        // 已经启动了自动轮播了，就不需要重新启动了
        if (mScrollEngine.running) {
            return;
        }

        // When auto-scroll is disabled, startScroll leaves the engine stopped and returns quietly.
        if (isAutoScrollEnable) {
            mScrollEngine.stop();
            mScrollEngine.start();
        }
    }

    /**
     * 自动轮播
     */
    public void setAutoScrollEnable(boolean autoScrollEnable) {
        isAutoScrollEnable = autoScrollEnable;
    }

    /**
     * 设置底部指示器是否可见
     *
     * @param isVisible 是否可见
     */
    public void setIndicatorShow(boolean isVisible) {
        if (isVisible) {
            ll_indicator_container.setVisibility(VISIBLE);
        } else {
            ll_indicator_container.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-scroll runs only while the window is visible, and a single item is never
        // auto-scrolled.
        if (visibility == VISIBLE) {
            if (list.size() != 1) {
                startScroll();
            }
        } else {
            stopScroll();
        }
    }

    /**
     * On a touch down this pager asks the parent not to intercept, and on up or cancel it lets the
     * parent intercept again. During a move where both deltas pass MIN_DEC, a steep drag hands the
     * gesture back to the parent. MIN_DEC here is the outer class's constant, and this SLOPE_K
     * shadows the outer one.
     */
    private static class ScrollableViewPager extends ViewPager {

        float startX=0, startY=0;

        private final float SLOPE_K = 1.0f;
        public ScrollableViewPager(Context context) {
            super(context);
        }

        public ScrollableViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);

        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = ev.getX();
                    startY = ev.getY();
                    if(getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY =0;
                    startX =0;
                    if(getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float endX=ev.getX();
                    float endY=ev.getY();
                    // 获取差值
                    float dy = Math.abs(endY - startY);
                    float dx = Math.abs(endX - startX);
                    if(dy > MIN_DEC && dx > MIN_DEC){
                        if (dy / dx > SLOPE_K) {//竖直方向滑动// 父布局的滑动事件拦截在ViewPager便不响应了
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
            }

            return super.dispatchTouchEvent(ev);
        }

        /**
         * When false, the pager neither intercepts nor handles touches, so children still get
         * their events but swipes move nothing.
         */
        private boolean scrollable = true;

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!scrollable) {
                // 不拦截，直接放行
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Returning true consumes the event, so it does not fall through to the banner's
            // parents.
            if (!scrollable) {
                // 不响应，吃事件，什么都不做
                return true;
            }
            return super.onTouchEvent(ev);
        }

        public void setScrollable (boolean scrollable) {
            this.scrollable = scrollable;
        }

        public boolean isScrollable() {
            return scrollable;
        }
    }

    /**
     * set source
     *
     * @param realList ture data
     * @param limits at most this size
     */
    public void setSource(List<E> realList, int limits) {
        if (realList == null || realList.isEmpty()) {
            // 数据为空，就不需要走下边观察者的路了
            return;
        }

        // 先停止先前的自动轮播
        stopScroll();

        // adjust list
        list.clear();
        if (realList.size() > limits) {
            list.addAll(realList.subList(0, limits));
        } else {
            list.addAll(realList);
        }
        count = list.size();

        BannerPagerAdapter mAdapter = new BannerPagerAdapter();
        mScrollableViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so every padded page is built and kept in
        // memory, and onCreateItemView runs for all count + 2 positions.
        mScrollableViewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Page 1 is the first real item, because page 0 is the padding copy of the last item.
        mScrollableViewPager.setCurrentItem(1);

        // 设置PageChangeListener
        mScrollableViewPager.setOnPageChangeListener(new InnerPageChangeListener());
        // With one item, swiping is blocked and the indicator hidden, and both auto-scroll restart
        // paths skip size 1.
        if (list.size() == 1) {
            // 只有一个时不能滚动, 轮播停止，指示器隐藏
            setScrollable(false);
            setIndicatorShow(false);
        } else {
            // 否则可滚动，轮播展示，指示器显示
            setScrollable(true);
            setIndicatorShow(true);
        }

        mAdapter.notifyDataSetChanged();

        // 设置 indicator
        View view = onCreateIndicator();
        // A null indicator view leaves whatever indicator was there before.
        if (view != null) {
            ll_indicator_container.removeAllViews();
            ll_indicator_container.addView(view);
        }
    }

    /**
     * Set the viewpager to the item at the location of the specified picture
     * 设置viewpager到指定图片位置的item
     *
     * @param index index
     */
    public void setIndex(int index) {
        // The index is a padded pager position, not a list index: setIndex(1) shows the first item
        // and sets indicator 0.
        if (list == null || list.isEmpty()) {
            // 图片列表为空，不执行
            return;
        }
        mScrollableViewPager.setCurrentItem(index, true);

        // 更新指示器
        setCurrentIndicator(index - 1);
    }
}
