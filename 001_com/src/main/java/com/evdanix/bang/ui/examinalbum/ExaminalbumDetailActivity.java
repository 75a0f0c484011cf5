/*
 * Shows an exam album's detail screen: a header with image, title and summary, and a list of
 * topics inside a bottom sheet that slides over the header. On start it checks the network. If
 * offline, it hides the header and shows an error view whose retry click runs the same setup.
 * Setup records screen and view measurements through posted callbacks, starts both view-model
 * requests and arms a 15-second timeout. View-model observers drive the loading, empty, refresh
 * and load-more states, and the list appears only once data has arrived and the bottom sheet has
 * been sized.
 */
package com.evdanix.bang.ui.examinalbum;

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
import com.evdanix.bang.databinding.NewbangActivityExaminablumDetailBinding;
import com.evdanix.bang.ui.examinalbum.adapter.ExaminalbumTopicAdapter;
import com.evdanix.bang.ui.examinalbum.bean.ExaminalbumEtcDetail;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DensityConverter;
import unnamed.NetworkUtils;
import unnamed.BangToastUtils;

/**
 * @desc 考试专辑详情页面
 */

public class ExaminalbumDetailActivity extends BaseActivity<NewbangActivityExaminablumDetailBinding, ExaminalbumDetailViewModel> {

    /**
     * Pixel measurements filled by initSystem: the real display height, and, after layout, the
     * bottom edges of lineView, jingxuan and tvBack; initBehavior reads them to size the bottom
     * sheet.
     */
    private int heightPixels = 0;
    private int marginTop = 0;
    private int marginTop2 = 0;
    private int marginBackTop = 0;
    private int lineViewTop = 0;
    private int offsetDistance = 0;

    private ExaminalbumTopicAdapter mAdapter = null;
    /**
     * Kind of the last completed load: "normal" until the first getDataComplete arrives, then
     * "refresh" or "loadMore"; it decides whether a header update sizes the sheet and is handed to
     * the adapter with each list.
     */
    private String event = "normal";
    private AnimationDrawable mLoadingAim = null;
    /**
     * Two readiness flags plus a one-shot guard: showRecylerView reveals the sheet only when the
     * list arrived and the sheet was sized, then clears mShowRecylerView.
     */
    private boolean mGetDataSuccess = false;
    private boolean mMeasureSuccess = false;
    private boolean mShowRecylerView = true;
    /**
     * Bar heights read in initView; when has_Bottom_Navigation_Bar is set, the smaller of the two
     * is subtracted from the sheet height.
     */
    private int mNavigationBarHeight = 0;
    private int mVirtualBarHeight = 0;
    private Timer mTimer = null;
    private GetDataTimerTask mGetDataTimerTask = null;

    /**
     * Refreshed on every window focus change and read later by the delayed sheet setup and its
     * state callback.
     */
    private boolean has_Bottom_Navigation_Bar = false;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.newbang_activity_examinablum_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Retry only proceeds with a network: it restores the header views hidden by the offline
        // branch below and runs the normal setup.
        binding.svErrorRetry.setOnClickListener(view -> {
            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
            } else {
                binding.picHeader.setVisibility(View.VISIBLE);
                binding.headerShadow.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.VISIBLE);
                binding.zhaiyao.setVisibility(View.VISIBLE);
                binding.lineView.setVisibility(View.VISIBLE);
                binding.jingxuan.setVisibility(View.VISIBLE);
                binding.svErrorLayout.setVisibility(View.GONE);

                initSystem();
                initView();
            }
        });

        // Offline start: hide the header, show the error view and use a black status bar, because
        // initView, which would make it transparent, is not run.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            binding.picHeader.setVisibility(View.GONE);
            binding.headerShadow.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);
            binding.zhaiyao.setVisibility(View.GONE);
            binding.lineView.setVisibility(View.GONE);
            binding.jingxuan.setVisibility(View.GONE);
            binding.svErrorLayout.setVisibility(View.VISIBLE);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.BLACK);
        } else {
            initSystem();
            initView();
        }
    }

    @Override
    public ExaminalbumDetailViewModel initViewModel() {
        ExaminalbumDetailViewModel examinalbumDetailViewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ExaminalbumDetailViewModel.class);
        return examinalbumDetailViewModel;
    }

    @Override
    public void initViewObservable() {
        // Fired by the view model only for a "normal" load, so refresh and load-more keep the pull
        // spinners instead of this frame animation.
        viewModel.startLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                binding.ivLoading.setVisibility(View.VISIBLE);
                mLoadingAim = (AnimationDrawable) binding.ivLoading.getDrawable();
                mLoadingAim.setVisible(true, true);
                mLoadingAim.start();
                binding.ivLoadingTitle.setVisibility(View.VISIBLE);
            }
        });

        // Raised when the first page comes back empty: stop the loading animation if it is still
        // showing, then show the empty state.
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

        // Fills the header; only while event is still "normal" does it schedule sheet sizing, so a
        // header update after a refresh or load-more leaves the sheet as it is.
        viewModel.mExaminalbumEtcDetail.observe(this, examinalbumEtcDetail -> {
            if (examinalbumEtcDetail != null) {
                binding.picHeader.setImageURI(AppUtils.resolvImageUrl(examinalbumEtcDetail.getDetailImgUrl()));
                binding.zhaiyao.setText(examinalbumEtcDetail.getDescription());
                binding.title.setText(examinalbumEtcDetail.getTitle());

                if (event.equals("normal")) {
                    initBehavior();
                }
            }
        });

        // The view model emits this before the list, so event is already updated when the list
        // observer passes it to the adapter.
        viewModel.getDataComplete.observe(this, s -> {
            if (s.equals("refresh")) {
                binding.smartRefresh.finishRefresh();
                // Re-enables load-more after a refresh, in case an earlier empty page marked the
                // list as exhausted.
                binding.smartRefresh.setNoMoreData(false);
            } else if (s.equals("loadMore")) {
                binding.smartRefresh.finishLoadMore();
            }

            event = s;
        });

        viewModel.getDataCompleteWithNoData.observe(this, o -> {
            binding.smartRefresh.finishLoadMoreWithNoMoreData();
        });

        // Empty or null lists are ignored here; empty pages are reported through showEmpty or
        // getDataCompleteWithNoData instead.
        viewModel.mExaminalbumTopicList.observe(this, examinalbumTopicBeans -> {
            if (examinalbumTopicBeans != null && examinalbumTopicBeans.size() != 0) {
                mGetDataSuccess = true;
                showRecylerView();
                mAdapter.setList(examinalbumTopicBeans, event);
            }
        });
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    private void initBehavior() {
        // 延时1秒后在主线程获取节点高度并设置BottomSheet
        new Handler().postDelayed(() -> {
            runOnUiThread(() -> {
                int height = 0;
                Log.e("ExaminalbumDetail", "lineViewTop = " + lineViewTop + ", marginTop2 = " + marginTop2);
                Log.e("ExaminalbumDetail", "checkHasNavigationBar = " + AppUtils.checkHasNavigationBar(this) + ", NavigationBar = " + AppUtils.checkDeviceHasNavigationBar(this) + ", BarHeigh2 = " + mNavigationBarHeight + ", mVirtualBarHeight = " + mVirtualBarHeight);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.nestedScrollView);
                behavior.setHideable(false);//用户是否可以通过滑动让View 进入隐藏状态
                if (has_Bottom_Navigation_Bar) {
                    // Takes the smaller bar height. Example: heightPixels 2340, lineViewTop 900,
                    // bars 126 and 120 give a peek height of 2340 - 900 - 120 = 1320.
                    int max_height = (mNavigationBarHeight > mVirtualBarHeight ? mVirtualBarHeight : mNavigationBarHeight);
                    height = heightPixels - lineViewTop - max_height;
                } else {
                    height = heightPixels - lineViewTop;
                }

                behavior.setPeekHeight(height);//设置BottomSheet的高度。
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//BottomSheet的状态的改变
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {//监听 Sheet的状态改变的回调
                    @Override
                    public void onStateChanged(@NonNull View view, int i) {
                        // On any state change, resizes the sheet to reach from jingxuan's bottom
                        // to the screen bottom, less half the gap up to tvBack. Example with no
                        // bar: 2340 - 700 = 1640, minus (700 - 200) / 2 = 250, gives 1390.
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int height = 0;

                        if (has_Bottom_Navigation_Bar) {
                            int max_height = (mNavigationBarHeight > mVirtualBarHeight ? mVirtualBarHeight : mNavigationBarHeight);
                            height = heightPixels - marginTop2 - max_height;
                        } else {
                            height = heightPixels - marginTop2;
                        }

                        layoutParams.height = height - (marginTop2 - marginBackTop) / 2;
                        view.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onSlide(@NonNull View view, float v) {
                        binding.maskView.setAlpha(v);//通过v的变化，进行透明度的变化。
                    }
                });
                // Sizing is done; if the list already arrived, this call reveals it, otherwise the
                // list observer will.
                mMeasureSuccess = true;
                showRecylerView();
            });
        }, 1000);
    }

    private void initSystem() {
        // getRealMetrics includes the system bars, which is why initBehavior subtracts a
        // navigation bar height itself.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        heightPixels = dm.heightPixels;
        // Posted so each value is read after layout; until then the fields stay 0.
        binding.lineView.post(() -> lineViewTop = binding.lineView.getBottom());
        binding.jingxuan.post(() -> marginTop2 = binding.jingxuan.getBottom());
        binding.tvBack.post(() -> marginBackTop = binding.tvBack.getBottom());
        binding.tvBack.post(() -> {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvBack.getLayoutParams();

            int statusBarHeight = 0;
            // Looks up the platform status bar dimension; if it is not found, the height stays 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // marginTop is the back button's height plus its top margin, half its bottom margin,
            // and the status bar height; offsetDistance keeps the top margin alone.
            marginTop = binding.tvBack.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin / 2 + statusBarHeight;
            offsetDistance = layoutParams.topMargin;
        });
    }

    private void initView() {
        // Draws content behind a transparent status bar so the header image extends to the top
        // edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        mNavigationBarHeight = AppUtils.getNavigationBarHeight(this);
        mVirtualBarHeight = AppUtils.getVirtualBarHeight(this);

        mAdapter = new ExaminalbumTopicAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.weeklyselectDetailRecycler.setLayoutManager(linearLayoutManager);
        binding.weeklyselectDetailRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Spacing in dp: 20 above the first item, 25 below each item, and 20 below the
                // last item. A single item therefore gets 20 above and 20 below.
                int pos = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount();
                if (pos == 0) outRect.top = DensityConverter.dp2px(20);
                outRect.bottom = DensityConverter.dp2px(25);
                if (pos == itemCount - 1) outRect.bottom = DensityConverter.dp2px(20);
            }
        });
        binding.weeklyselectDetailRecycler.setAdapter(mAdapter);

        // The id comes from the intent; when the extra is absent it defaults to 0.
        viewModel.getExaminalbumEtcDetail(getIntent().getLongExtra("exam_compilationId", 0));
        // event is still "normal" here, so this first request shows the loading animation.
        viewModel.getExaminalbumTopicList(getIntent().getLongExtra("exam_compilationId", 0), event);

        if (mGetDataTimerTask == null) {
            mGetDataTimerTask = new GetDataTimerTask();
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Fires once after 15 seconds; GetDataTimerTask shows a network error only if no list has
        // arrived by then.
        mTimer.schedule(mGetDataTimerTask, 15 * 1000);
    }

    private void showRecylerView() {
        // mShowRecylerView is true only until the first reveal, so later pages skip this block.
        if (mShowRecylerView && mGetDataSuccess && mMeasureSuccess) {
            if (binding.ivLoading.getVisibility() == View.VISIBLE) {
                mLoadingAim.stop();
                mLoadingAim.setVisible(false, false);
                binding.ivLoading.setVisibility(View.GONE);
                binding.ivLoadingTitle.setVisibility(View.GONE);
            }
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.weeklyselectDetailRecycler.setVisibility(View.VISIBLE);
            mShowRecylerView = false;///保证只执行一次
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling both stops a pending timeout from touching views after the activity is
        // destroyed.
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
     * Runs on the Timer's background thread, so all view work is posted to the UI thread.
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Decides whether sheet heights subtract a navigation bar; it takes effect in sizing that
        // runs after this focus change.
        if (AppUtils.isNavigationBarExist(this)) {
            has_Bottom_Navigation_Bar = true;
            Log.d("ExaminalbumDetail", "isNavigationBarExist is true");
        } else {
            has_Bottom_Navigation_Bar = false;
            Log.d("ExaminalbumDetail", "isNavigationBarExist is false");
        }
    }
}
