/*
 * Shows a weekly selection: a header with image, title, date range and summary, above a bottom
 * sheet holding a topic list. If the network is up, initView requests the detail and the topic
 * list for the intent's compilationId and starts a 15 s timeout. The detail observer fills the
 * header, then initSystem measures views after layout and initBehavior configures the bottom sheet
 * one second later. showRecylerView reveals the sheet once only, after both the topic data flag
 * and the sheet measurement flag are set. The timer task hides the loading animation and shows an
 * error toast if no topic data has arrived by then.
 */
package com.evdanix.bang.ui.weeklyselection;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.NewbangActivityWeeklyselectioDetailBinding;
import com.evdanix.bang.ui.weeklyselection.adapter.WeeklySelectionTopicAdapter;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DensityConverter;
import unnamed.NetworkUtils;
import unnamed.BangToastUtils;

/**
 * @description : 本周精选详情页面
 */
public class WeeklySelectionDetailActivity extends BaseActivity<NewbangActivityWeeklyselectioDetailBinding, WeeklySelectionDetailViewModel> {

    /**
     * Full display height from getRealMetrics, which includes the navigation bar area; it is the
     * base of both the peek height and the expanded sheet height.
     */
    private int heightPixels = 0;//用来机型适配的屏幕高度
    private int marginTop = 0;
    /**
     * Bottom of the jingxuan view after layout; it sets the expanded sheet height in
     * onStateChanged.
     */
    private int marginTop2 = 0;
    /**
     * Bottom of the back button after layout; half the gap between it and marginTop2 is taken off
     * the expanded sheet height.
     */
    private int marginBackTop = 0;
    /**
     * Bottom of lineView after layout; the collapsed sheet peeks up to this line.
     */
    private int lineViewTop = 0;
    private int offsetDistance = 0;
    private WeeklySelectionTopicAdapter mAdapter = null;
    /**
     * Formats the begin and end dates as month and day, so 12 March to 18 March reads "0312 -
     * 0318".
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MMdd");
    /**
     * Starts as "normal" and is replaced by each value from getDataComplete; the header observer
     * sets up the bottom sheet only while it is still "normal", and it is passed to the adapter
     * with every list.
     */
    private String event = "normal";//刷新或加载

    /**
     * 加载动画
     */
    private AnimationDrawable mLoadingAim = null;

    /**
     * 数据是否获取成功
     */
    private boolean mGetDataSuccess = false;

    /**
     * bottom sheet 测量是否完成
     */
    private boolean mMeasureSuccess = false;

    /**
     * 用来处理显示的逻辑
     */
    private boolean mShowRecylerView = true;

    /**
     * Both heights stay 0 unless measured in initView; when a navigation bar is present, the
     * smaller of the two is subtracted from the sheet heights.
     */
    private int mNavigationBarHeight = 0;
    private int mVirtualBarHeight = 0;
    /**
     * Timer and task for the one-shot 15 s timeout started in initView and cancelled in onDestroy.
     */
    private Timer mTimer = null;
    private GetDataTimerTask mGetDataTimerTask = null;

    /**
     * 是否有底部导航栏（三个按钮那种的）
     */
    private boolean has_Bottom_Navigation_Bar = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.newbang_activity_weeklyselectio_detail;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 初始化根ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    @Override
    public WeeklySelectionDetailViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(WeeklySelectionDetailViewModel.class);
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // Retry restores the header views, hides the error layout and reruns the whole load
        // through initView; without a network it only toasts and leaves the error layout up.
        binding.svErrorRetry.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
                return;
            } else {
                binding.picHeader.setVisibility(View.VISIBLE);
                binding.headerShadow.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.VISIBLE);
                binding.date.setVisibility(View.VISIBLE);
                binding.zhaiyao.setVisibility(View.VISIBLE);
                binding.lineView.setVisibility(View.VISIBLE);
                binding.jingxuan.setVisibility(View.VISIBLE);
                binding.svErrorLayout.setVisibility(View.GONE);
                initView();
            }
        });

        // With no network at start, the header is hidden and the error layout shown under a black
        // status bar, and no request is made until retry.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            binding.picHeader.setVisibility(View.GONE);
            binding.headerShadow.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);
            binding.date.setVisibility(View.GONE);
            binding.zhaiyao.setVisibility(View.GONE);
            binding.lineView.setVisibility(View.GONE);
            binding.jingxuan.setVisibility(View.GONE);
            binding.svErrorLayout.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.BLACK);
            return;
        } else {

            initView();

        }
    }

    /**
     * Sets a transparent status bar, reads the navigation bar heights, sets up the topic list,
     * requests both data sets and arms the timeout.
     */
    private void initView() {

/**
 * 修改状态栏为全透明
 */
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (AppUtils.checkHasNavigationBar(WeeklySelectionDetailActivity.this)) {
            mNavigationBarHeight = AppUtils.getNavigationBarHeight(WeeklySelectionDetailActivity.this);
        }

        mVirtualBarHeight = AppUtils.getVirtualBarHeight(WeeklySelectionDetailActivity.this);

        mAdapter = new WeeklySelectionTopicAdapter(WeeklySelectionDetailActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(WeeklySelectionDetailActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.weeklyselectDetailRecycler.setLayoutManager(manager);

        // Spacing between topics: 20 dp above the first item, 25 dp below every item except the
        // last, which gets 20 dp.
        binding.weeklyselectDetailRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                int childCount = parent.getAdapter().getItemCount();

                if (itemPosition == 0) {
                    outRect.top = DensityConverter.dp2px(20.0F);
                }
                outRect.bottom = DensityConverter.dp2px(25.0F);
                if (itemPosition == childCount - 1) {
                    outRect.bottom = DensityConverter.dp2px(20.0F);
                }
            }
        });

        binding.weeklyselectDetailRecycler.setAdapter(mAdapter);

        // A missing compilationId extra falls back to 0; both requests use the same id.
        viewModel.getWeeklySelectionEtcDetail(getIntent().getLongExtra("compilationId", 0));
        viewModel.getWeeklySelectionTopicList(getIntent().getLongExtra("compilationId", 0), event);

        //添加超时请求判断
        if (mGetDataTimerTask == null) {
            mGetDataTimerTask = new GetDataTimerTask();
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // The task runs once, 15000 ms after the requests are sent.
        mTimer.schedule(mGetDataTimerTask, 15000);

    }

    /**
     * All three flags must hold: the sheet is measured, topic data has arrived, and nothing has
     * been shown yet. Clearing mShowRecylerView makes later calls do nothing. The animation is
     * stopped only while the spinner is visible, which is the only state in which mLoadingAim has
     * been assigned.
     */
    private void showRecylerView() {
        if (mShowRecylerView && mGetDataSuccess && mMeasureSuccess) {
            if (binding.ivLoading.getVisibility() == View.VISIBLE) {
                mLoadingAim.stop();
                mLoadingAim.setVisible(false, false);
                binding.ivLoading.setVisibility(View.GONE);
                binding.ivLoadingTitle.setVisibility(View.GONE);
            }
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.weeklyselectDetailRecycler.setVisibility(View.VISIBLE);
            mShowRecylerView = false;
        }
    }

    /**
     * Reads the real screen height. It then queues posts that read view bounds after the next
     * layout pass, so the getBottom values are measured rather than 0.
     */
    private void initSystem() {

        DisplayMetrics outMetrics = new DisplayMetrics();
        WeeklySelectionDetailActivity.this.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        heightPixels = outMetrics.heightPixels;

        binding.lineView.post(() -> {
            lineViewTop = binding.lineView.getBottom();
        });

        binding.jingxuan.post(() -> {
            marginTop2 = binding.jingxuan.getBottom();
        });

        binding.tvBack.post(() -> {
            marginBackTop = binding.tvBack.getBottom();
        });

        binding.tvBack.post(() -> {
            ConstraintLayout.LayoutParams back = (ConstraintLayout.LayoutParams) binding.tvBack.getLayoutParams();

            int statusBarHeight = 0;
            // Status bar height comes from the system dimen resource, staying 0 if the resource is
            // not found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // Example: status bar 72, back button height 96, top margin 30 and bottom margin 20
            // give 72 + 96 + 30 + 10 = 208.
            marginTop = statusBarHeight + binding.tvBack.getHeight() + back.topMargin + back.bottomMargin / 2;
            offsetDistance = back.topMargin;
        });

    }

    /**
     * The one second delay gives the posts queued by initSystem time to run before their values
     * are used; the Handler is created on the calling UI thread.
     */
    private void initBehavior() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            runOnUiThread(() -> {

                Log.e("devtrace", "lineViewTop = " + lineViewTop + ", marginTop2 = " + marginTop2);
                Log.e("devtrace", "checkHasNavigationBar = " + AppUtils.checkHasNavigationBar(WeeklySelectionDetailActivity.this) +
                        ", NavigationBar = " + AppUtils.checkDeviceHasNavigationBar(WeeklySelectionDetailActivity.this) +
                        ", BarHeigh2 = " + mNavigationBarHeight + ", mVirtualBarHeight = " + mVirtualBarHeight);

                final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.nestedScrollView);

                bottomSheetBehavior.setHideable(false);
                //底部面板功能
                bottomSheetBehavior.setPeekHeight(has_Bottom_Navigation_Bar ?
                        heightPixels - lineViewTop - (mNavigationBarHeight > mVirtualBarHeight ? mVirtualBarHeight : mNavigationBarHeight) : heightPixels - lineViewTop);

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                //添加bottomSheet的滑动监听器
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // On every state change, the sheet height is reset to the screen height
                        // minus marginTop2 minus half the gap between marginTop2 and
                        // marginBackTop. Example: 2340 - 700 - (700 - 200) / 2 = 1390, less the
                        // smaller nav height when a navigation bar is present.
                        ViewGroup.LayoutParams mBehavior = bottomSheet.getLayoutParams();
                        mBehavior.height = has_Bottom_Navigation_Bar ?
                                heightPixels - marginTop2 - (mNavigationBarHeight > mVirtualBarHeight ? mVirtualBarHeight : mNavigationBarHeight) - (marginTop2 - marginBackTop) / 2 :
                                heightPixels - marginTop2 - (marginTop2 - marginBackTop) / 2;
                        bottomSheet.setLayoutParams(mBehavior);
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        Log.d("slidetrace", "slideOffset = " + slideOffset);
                        // With hiding disabled, the offset runs from 0 when collapsed to 1 when
                        // expanded, so the mask fades in as the sheet rises.
                        binding.maskView.setAlpha(slideOffset);
                        int offset = offsetDistance;
                    }
                });
                // Marks the sheet as configured and reveals the list if topic data has already
                // arrived.
                mMeasureSuccess = true;
                showRecylerView();
            });
        }, 1000);
    }

    @Override
    public void initViewObservable() {

        // Only a true value shows the spinner and starts its animation; this is the sole place
        // mLoadingAim is assigned.
        viewModel.startLoading.observe(this, b -> {
            if (b) {
                binding.ivLoading.setVisibility(View.VISIBLE);
                mLoadingAim = (AnimationDrawable) binding.ivLoading.getDrawable();
                mLoadingAim.setVisible(true, true);
                mLoadingAim.start();
                binding.ivLoadingTitle.setVisibility(View.VISIBLE);
            }
        });

        // On an empty result, the spinner is stopped if showing and the empty icon and title are
        // shown.
        viewModel.showEmpty.observe(this, o -> {
            if (binding.ivLoading.getVisibility() == View.VISIBLE) {
                mLoadingAim.stop();
                mLoadingAim.setVisible(false, false);
                binding.ivLoading.setVisibility(View.GONE);
                binding.ivLoadingTitle.setVisibility(View.GONE);
            }
            binding.svEmptyIcon.setVisibility(View.VISIBLE);
            binding.svEmptyTitle.setVisibility(View.VISIBLE);
        });

        // Remembers the event for later list updates. A refresh ends the refresh and re-enables
        // load more; a load more ends only the load more.
        viewModel.getDataComplete.observe(this, event -> {
            this.event = event;
            if (event.equals("refresh")) {
                binding.smartRefresh.finishRefresh();
                binding.smartRefresh.setNoMoreData(false);
            } else if (event.equals("loadMore")) {
                binding.smartRefresh.finishLoadMore();
            }
        });

        viewModel.getDataCompleteWithNoData.observe(this, o -> {
            binding.smartRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        });
        // A null detail is ignored. The bottom sheet is measured and configured only while event
        // is still "normal", meaning before any refresh or load more has completed.
        viewModel.mWeeklySelectionEtcDetail.observe(this, mDetail -> {
            if (mDetail != null) {
                binding.picHeader.setImageURI(AppUtils.resolvImageUrl(mDetail.getDetailImgUrl()));
                binding.zhaiyao.setText(mDetail.getDescription());
                binding.title.setText(mDetail.getTitle());
                binding.date.setText(formatter.format(mDetail.getBeginDate()) + " - " + formatter.format(mDetail.getEndDate()));
                if (event.equals("normal")) {
                    initSystem();
                    initBehavior();
                }
            }
        });
        // A null or empty list is ignored without setting mGetDataSuccess, so the timeout toast
        // can still appear.
        viewModel.mWeeklySelectionTopicList.observe(this, mTopic -> {
            if (mTopic == null || mTopic.size() == 0) {
                return;
            }
            mGetDataSuccess = true;
            showRecylerView();
            mAdapter.setList(mTopic, event);
        });

    }

    /**
     * Rechecks on each focus change whether a navigation bar exists. The value is read when
     * initBehavior sets the peek height and on every sheet state change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (AppUtils.isNavigationBarExist(WeeklySelectionDetailActivity.this)) {
            has_Bottom_Navigation_Bar = true;
            Log.d("devtrace", "isNavigationBarExist is true");
        }else {
            has_Bottom_Navigation_Bar = false;
            Log.d("devtrace", "isNavigationBarExist is false");
        }
    }

    /**
     * Cancelling the task and the timer stops the timeout from touching views after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mGetDataTimerTask != null) {
            mGetDataTimerTask.cancel();
            mGetDataTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the Timer thread and moves its work to the UI thread. If topic data has not arrived,
     * it stops the spinner and toasts a network error, leaving the other views unchanged.
     */
    private class GetDataTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(() -> {
                if (!mGetDataSuccess) {
                    if (binding.ivLoading.getVisibility() == View.VISIBLE) {
                        mLoadingAim.stop();
                        mLoadingAim.setVisible(false, false);
                        binding.ivLoading.setVisibility(View.GONE);
                        binding.ivLoadingTitle.setVisibility(View.GONE);
                    }
                    BangToastUtils.showShort(getResources().getString(R.string.status_net_error));
                }
            });
        }
    }
}
