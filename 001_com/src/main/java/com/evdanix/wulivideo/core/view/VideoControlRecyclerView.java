/*
 * A RecyclerView that decides when item videos play or pause and hands the playback work to
 * VideoControlHelper. onScrolled records scroll direction and adds up dy, calling smartPlayVideo
 * once the total passes 35 px. During a fast fling it only calls checkNowView, and the play
 * decision waits until settling ends in onScrollStateChanged. The host forwards lifecycle and
 * visibility calls (onResume, onPause, onStop, setUserVisibleHint), and playback is triggered only
 * while isUserVisible holds. Delayed play requests share one pending Runnable, so a new request
 * replaces the old one.
 */
package com.evdanix.wulivideo.core.view;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.wulivideo.helper.VideoControlHelper;

import java.util.List;

public class VideoControlRecyclerView extends RecyclerView {
    public static final String TAG = "VideoControlRecyclerView";

    /**
     * initView is also called from setLayoutManager, which can run during the super constructor
     * before this class's constructor body, so the helper exists whichever comes first.
     */
    private VideoControlHelper mHelper;

    private boolean isUserVisibleHint = false;//是否可见
    private boolean isPageForeground = false;//页面可视
    private boolean isFullScreen = false;//当前是否全屏
    /**
     * -1 until the first scroll state change arrives.
     */
    private int mScrollState = -1;//滑动状态

    /**
     * Reset to 0 each time onScrolled triggers smartPlayVideo.
     */
    private int mDyTotal = 0;//和上次播放视频时的滑动值差，判断滑动了多少
    private static final int DY_THRESHOLD = 35;//小于此值将视为未滑动

    /**
     * Set from the sign of the latest onScrolled dy, even while not visible.
     */
    private int mScrollIntent = 0;//滑动意图，1往上，-1往下
    private boolean mFlingLock = false;//快滑时锁；为防止连续滑动，每次手滑都会重置，快滑时加锁暂停播放
    private static final int FLING_SPEED_THRESHOLD = 3000;//速度大于此值视为快滑
    private Runnable mAutoPlayRunnable;

    private RecyclerView.Adapter mAdapter;
    private Context mContext;

    public VideoControlRecyclerView(Context context) {
        this(context, null);
    }

    public VideoControlRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoControlRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public void initView() {
        if (mHelper == null) {
            mHelper = new VideoControlHelper();
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter;
    }

    //===================================滚动监听==============================================
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Example: velocityY=-3500 sets the lock; 2500 does not.
        if (Math.abs(velocityY) > FLING_SPEED_THRESHOLD) {//高速滑动起来，防止滑飞锁
            mFlingLock = true;
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);

        // The previous state is kept before the visibility check so a SETTLING to IDLE or DRAGGING
        // change is still detected correctly later.
        int prevState = mScrollState;
        mScrollState = newState;
        if (!isUserVisible()) {
            return;
        }
        if (newState == SCROLL_STATE_IDLE || newState == SCROLL_STATE_DRAGGING) {//0、1
            // Clearing the lock on idle or a new drag limits it to a single fling.
            mFlingLock = false;
            if (prevState == SCROLL_STATE_SETTLING) {//惯性滑动结束
                smartPlayVideo();
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        //不一定是手动滑动，也可能是动画或自己调用的scrollBy
        if (dy > 0) {//1
            //往上滑
            mScrollIntent = 1;
        } else if (dy < 0) {//-1
            //往下
            mScrollIntent = -1;
        } else {//0
            //没动
            mScrollIntent = 0;
        }
        if (!isUserVisible()) {
            return;
        }
        // While a locked fling settles, only checkNowView runs and dy is not added to mDyTotal.
        if (mFlingLock && mScrollState == SCROLL_STATE_SETTLING) {//快滑中
            mHelper.checkNowView();
            return;
        }
        // Example: dy of 20 then 20 makes 40, which triggers play and resets the total; -10 then
        // -30 also triggers at -40.
        if ((mDyTotal += dy) < DY_THRESHOLD && mDyTotal > -DY_THRESHOLD) {
            return;//滑动间距太小
        }

        smartPlayVideo();
        mDyTotal = 0;
    }

    public void smartPlayVideo() {
        // A zero intent means the last onScrolled reported no movement, so the helper picks what
        // to play itself.
        if (mScrollIntent > 0) {
            mHelper.onScrollUp();
        } else if (mScrollIntent < 0) {
            mHelper.onScrollDown();
        } else {
            mHelper.autoPlay();
        }
    }

    //===================================生命周期==============================================

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager manager) {//通过Manager拿到item
        super.setLayoutManager(manager);
        // Any other manager, including null, throws after super has already applied it.
        if (manager instanceof LinearLayoutManager) {
            initView();
            mHelper.setLayoutManager((LinearLayoutManager) manager);
            return;
        }
        throw new IllegalArgumentException("当前仅支持LinearLayoutManager");
    }

    /**
     * Clearing page foreground makes isUserVisible false, so scroll callbacks and pending
     * runnables stop starting playback until onStart or onResume.
     */
    public void onPause() {
        this.isPageForeground = false;
        mHelper.pauseAll();
    }

    public void onStart() {
        isPageForeground = true;
    }

    public void onCreate() {
    }


    public void onResume() {
        isPageForeground = true;
        if (isUserVisible()) {
            // 当前页面对用户可见
            // 当前页面位于app前台
            // 页面处于可见状态
            if (getAdapter().getItemCount() > 0) {
                mHelper.continuePlay();
            }
        }
    }

    public void onStop() {
        isPageForeground = false;
        mHelper.pauseAll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHelper.destroy();
    }

    //===================================使用接口==============================================

    public void setUserVisibleHint(boolean isVisibleToUser) {
        isUserVisibleHint = isVisibleToUser;
        // Showing the page also marks it foreground; hiding it leaves isPageForeground unchanged.
        if (isUserVisibleHint) {
            isPageForeground = true;
        }
        // Pauses unless the hint is on, the app and page are visible and there are items;
        // otherwise resumes play after a 300 ms delay.
        if (!(isUserVisibleHint && isUserVisible() && getAdapter().getItemCount() > 0)) {
            mHelper.pauseAll();
            return;
        }
        newThreadContinuePlay();
    }

    public VideoControlHelper getVideoControlHelper() {
        return mHelper;
    }

    public void enterFullScreenPlay(VideoControlHelper.PlayableHolder holder) {
        isFullScreen = true;
        mHelper.tempPlay(holder);
    }

    public void exitFullScreenPlay(VideoControlHelper.PlayableHolder holder) {
        isFullScreen = false;
        mHelper.stopTempPlay();
    }


    //===================================自己的封装==============================================

    private boolean isUserVisible() {
        //当前页面对用户可见 AND
        //当前页面位于app前台 AND
        //页面处于可见状态
        return isAppForeground() && isUserVisibleHint && isPageForeground;
    }

    /**
     * 当前应用是否处于前台
     */
    public boolean isAppForeground() {
        return isAppForeground(mContext, mContext.getPackageName());
    }

    /**
     * 当前应用是否处于前台
     */

    public boolean isAppForeground(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName))
            return false;
        // Up to API 22 the library check is used; later versions compare the top activity of the
        // first running task with packageName.
        if (Build.VERSION.SDK_INT <= 22) {
            return com.blankj.utilcode.util.AppUtils.isAppForeground();
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
            if (list != null && list.size() > 0) {
                ComponentName cpn = list.get(0).topActivity;
                if (packageName.equals(cpn.getPackageName()))
                    return true;
            }
        }
        return false;
    }


    /**
     * Cancels a pending play request but keeps the field, so a later removeCallbacks is harmless.
     */
    public void clearTask() {
        if (null != mAutoPlayRunnable) {
            removeCallbacks(mAutoPlayRunnable);
        }
    }

    public void newThreadAutoPlay() {
        // When not visible the helper is reset instead of scheduling play.
        if (!isUserVisible()) {
            mHelper.reset();
            return;
        }
        // Both delayed-play methods share mAutoPlayRunnable, so calls within 300 ms collapse to
        // the last one.
        if (null != mAutoPlayRunnable) {
            removeCallbacks(mAutoPlayRunnable);
        }
        mAutoPlayRunnable = new Runnable() {
            @Override
            public void run() {
                // Visibility is checked again at run time because it can change during the delay.
                if (isUserVisible()) {
                    mHelper.autoPlay();
                }
            }
        };
        // postDelayed queues the Runnable on the view's UI thread message queue.
        postDelayed(mAutoPlayRunnable, 300);
    }

    public void newThreadContinuePlay() {
        if (null != mAutoPlayRunnable) {
            removeCallbacks(mAutoPlayRunnable);
        }
        mAutoPlayRunnable = new Runnable() {
            @Override
            public void run() {
                if (isUserVisible()) {
                    mHelper.continuePlay();
                }
            }
        };
        postDelayed(mAutoPlayRunnable, 300);
    }

    //===================================保存复用==============================================

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Unwraps the Bundle written by onSaveInstanceState so super receives its own saved state;
        // any other Parcelable passes straight through.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            isUserVisibleHint = bundle.getBoolean("isUserVisibleHint");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only isUserVisibleHint is saved; the foreground flags are rebuilt by the host's
        // lifecycle calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUserVisibleHint", isUserVisibleHint);
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    //===================================未处理==============================================
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // This and the nested-scroll overrides below only forward to RecyclerView; scroll tracking
        // happens in onScrolled and onScrollStateChanged.
        super.onScrollChanged(l, t, oldl, oldt);
        //暂时不用
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        //暂时不用
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        //onScrolled与onScrollStateChanged消费了
    }

    @Override
    public void onStopNestedScroll(View target) {//手动滚动完毕
        super.onStopNestedScroll(target);
        //暂时不用
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        //标识开始滚动
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        //是否接收开始滚动
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
        //暂时不用
    }
}
