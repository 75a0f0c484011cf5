/*
 * Shows an album screen: a header with image, title, description and date range, above a vertical
 * list of topics. initData lets the window draw under a transparent status bar, sets up the list
 * with spacing rules and the adapter, then asks the view model for the header detail and the first
 * page of topics. initViewObservable wires view-model signals to the UI: the loading animation
 * shows on startLoading and hides when showEmpty fires or a non-empty list arrives, and completion
 * signals close the smartRefresh refresh or load-more state. The event field keeps the last
 * completion event and is handed to the adapter with each list.
 */
package com.evdanix.bang.ui.alblum;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.ActivityAlbumBinding;
import com.evdanix.bang.ui.weeklyselection.adapter.WeeklySelectionTopicAdapter;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.text.SimpleDateFormat;

import unnamed.DensityConverter;

public class AlbumActivity extends BaseActivity<ActivityAlbumBinding, AlbumActivityViewModel> {
    private AppBarLayout appBarLayout = null;
    private WeeklySelectionTopicAdapter mAdapter = null;
    /**
     * Starts as "normal" for the first load; replaced by each getDataComplete value, so the
     * adapter receives "refresh" or "loadMore" along with later lists.
     */
    private String event = "normal";
    private AnimationDrawable mLoadingAim = null;
    //日期格式
    private SimpleDateFormat formatter = new SimpleDateFormat("MMdd");
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_album;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        // The layout flags let content extend under the status bar, and the transparent color lets
        // the header show through it.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        mAdapter = new WeeklySelectionTopicAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.weeklyselectDetailRecycler.setLayoutManager(layoutManager);
        // Spacing example: the first item gets top DensityConverter.dp2px(20); every item gets
        // bottom dp2px(25), except the last, where it becomes dp2px(20). With a single item,
        // position 0 is also count - 1, so it gets 20 on both sides.
        binding.weeklyselectDetailRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                int count = adapter.getItemCount();

                if (itemPosition == 0){
                    outRect.top = DensityConverter.dp2px(20);
                }
                outRect.bottom = DensityConverter.dp2px(25);
                if (itemPosition == count - 1){
                    outRect.bottom = DensityConverter.dp2px(20);
                }
            }
        });
        binding.weeklyselectDetailRecycler.setAdapter(mAdapter);


        // The same id is passed to both requests; the view model stores it so later refresh and
        // load-more requests reuse it.
        viewModel.getWeeklySelectionEtcDetail(49L);
        viewModel.getWeeklySelectionTopicList(49L, event);

    }

    @Override
    public void initViewObservable() {
        // Only true starts the animation. mLoadingAim is assigned only here, so the hide steps in
        // the other observers run only after this has made ivLoading visible. The cast requires
        // ivLoading's drawable to be an AnimationDrawable; setVisible(true, true) restarts it from
        // its first frame.
        viewModel.startLoading.observe(this,aBoolean ->{
           if(aBoolean){
               binding.ivLoading.setVisibility(View.VISIBLE);
               mLoadingAim = (AnimationDrawable) binding.ivLoading.getDrawable();
               mLoadingAim.setVisible(true,true);
               mLoadingAim.start();
               binding.ivLoadingTitle.setVisibility(View.VISIBLE);
           }
        });
        viewModel.showEmpty.observe(this,o -> {
            //隐藏加载动画
            if(binding.ivLoading.getVisibility() == View.VISIBLE){
               mLoadingAim.stop();
               mLoadingAim.setVisible(false,false);
               binding.ivLoading.setVisibility(View.GONE);
               binding.ivLoadingTitle.setVisibility(View.GONE);
            }

            //显示空页面
            binding.svEmptyIcon.setVisibility(View.VISIBLE);
            binding.svEmptyTitle.setVisibility(View.VISIBLE);
        });
        //刷新和加载更多完成
        viewModel.getDataComplete.observe(this,s -> {
            event = s;
            if(s.equals("refresh")){
                binding.smartRefresh.finishRefresh();
                // Clears any no-more-data state left by an earlier finishLoadMoreWithNoMoreData,
                // so load-more works again after a refresh.
                binding.smartRefresh.setNoMoreData(false);
            }else if(s.equals("loadMore")){
                binding.smartRefresh.finishLoadMore();
            }
        });

        viewModel.getDataCompleteWithNoData.observe(this,o -> {
            // The no-more-data state stays until a refresh completes and resets it.
            binding.smartRefresh.finishLoadMoreWithNoMoreData();
        });

        viewModel.mWeeklySelectionEtcDetail.observe(this,weeklySelectionEtcDetail -> {
            if(weeklySelectionEtcDetail != null){
                binding.picHeader.setImageURI(AppUtils.resolvImageUrl(weeklySelectionEtcDetail.getDetailImgUrl()));
                binding.zhaiyao.setText(weeklySelectionEtcDetail.getDescription());
                binding.title.setText(weeklySelectionEtcDetail.getTitle());
                //日期格式化
                binding.date.setText(formatter.format(weeklySelectionEtcDetail.getBeginDate()) + " - " + formatter.format(weeklySelectionEtcDetail.getEndDate()));
            }
        });

        viewModel.mWeeklySelectionTopicList.observe(this,weeklySelectionTopicBeans -> {
            // An empty or null list leaves the current items and loading state untouched; the
            // empty page is handled by showEmpty instead.
            if(weeklySelectionTopicBeans != null && weeklySelectionTopicBeans.size() != 0){
                //隐藏加载动画
                if(binding.ivLoading.getVisibility() == View.VISIBLE){
                    mLoadingAim.stop();
                    mLoadingAim.setVisible(false,false);
                    binding.ivLoading.setVisibility(View.GONE);
                    binding.ivLoadingTitle.setVisibility(View.GONE);
                }
                //列表显示
                mAdapter.setList(weeklySelectionTopicBeans,event);
            }
        });
    }

    @Override
    public AlbumActivityViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // ViewModelProviders.of(this, factory) scopes the instance to this activity, so it
        // survives configuration changes; the factory creates it on first request.
        AlbumActivityViewModel viewModel = ViewModelProviders.of(this, factory).get(AlbumActivityViewModel.class);
        return viewModel;
    }
}
