/*
 * Shows a paged two-column grid of CompilationBean items fetched by ExaminalbumListViewModel, and
 * lets the user retry after a network error. initData sets up the grid, its spacing and the
 * adapter, then requests the first page with the "normal" event. initViewObservable connects the
 * view model's signals to the refresh layout and the adapter. The completion observer records
 * which event finished, and the list observer then passes that event to setList, so a refresh
 * replaces the items while load-more appends them. The event field is the state that these two
 * observers share.
 */
package com.evdanix.bang.ui.examinalbum;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.NewbangActivityExaminalbumListBinding;
import com.evdanix.bang.ui.examinalbum.adapter.ExaminalbumListAdapter;
import com.evdanix.bangcore.base.BaseActivity;

import unnamed.DensityConverter;
import unnamed.NetworkUtils;
import unnamed.BangToastUtils;

public class ExaminalbumListActivity extends BaseActivity<NewbangActivityExaminalbumListBinding, ExaminalbumListViewModel> {


    /**
     * 列表适配器
     */
    private ExaminalbumListAdapter mExaminalbumListAdapter = null;

    /**
     * 加载状态
     */
    private String event = "normal";

    @Override
    public int getLoadingPostionId() {
        return R.id.smart_refresh;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public boolean statuBarWhite() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.newbang_activity_examinalbum_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {

        mExaminalbumListAdapter = new ExaminalbumListAdapter(this);
        //初始化recycler
        binding.examinalbumlistRecycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));

        // Spacing by adapter position in a two-column grid. The first row (positions 0 and 1) gets
        // 20dp on top, the right column (odd positions) gets 15dp on the left as the gutter, and
        // every item gets 25dp below. For example, position 3 gets left 15dp, bottom 25dp and no
        // top.
        binding.examinalbumlistRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // Returns NO_POSITION (-1) for a view without an adapter position. Since -1 % 2 is
                // -1 in Java, such a view matches neither column branch and gets only the bottom
                // offset.
                int childLayoutPosition = parent.getChildAdapterPosition(view);

                if (childLayoutPosition == 0 || childLayoutPosition == 1) {
                    outRect.top = DensityConverter.dp2px(20f);
                }

                if (childLayoutPosition % 2 == 0) {
                    outRect.left = DensityConverter.dp2px(0f);
                    outRect.right = DensityConverter.dp2px(0f);
                }

                if (childLayoutPosition % 2 == 1) {
                    outRect.left = DensityConverter.dp2px(15f);
                    outRect.right = DensityConverter.dp2px(0f);
                }

                outRect.bottom = DensityConverter.dp2px(25f);
            }
        });


        //绑定mAdapter
        binding.examinalbumlistRecycler.setAdapter(mExaminalbumListAdapter);

        //加载网络数据
        viewModel.getExaminAlbumList(event);
        // Retry checks the network first so an offline tap only shows a toast instead of
        // re-entering the error path. Online, it sends the request that failed; a refresh goes
        // through its command, which starts again from page 1.
        statusView.setOnErrorViewConvertListener(viewHolder -> viewHolder.setOnClickListener(R.id.sv_error_retry, v -> {

            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
                return;
            }
            if (viewModel.failedEvent.equals("refresh")) {
                viewModel.refresh.execute();
                return;
            }
            viewModel.getExaminAlbumList(viewModel.failedEvent);
        }));

    }

    @Override
    public ExaminalbumListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建viewMode
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(ExaminalbumListViewModel.class);
    }


    @Override
    public void initViewObservable() {

        viewModel.getDataComplete.observe(this, event -> {

            // A finished refresh also clears the no-more-data flag that
            // finishLoadMoreWithNoMoreData may have set, so paging can go on from the reset first
            // page.
            if (event.equals("refresh")) {

                binding.smartRefresh.finishRefresh();
                binding.smartRefresh.setNoMoreData(false);

            } else if (event.equals("loadMore")) {
                binding.smartRefresh.finishLoadMore();
            }
            // This must run before the mCompilationList observer. The view model sets
            // getDataComplete before it posts the list, so setList sees the event of the same
            // request.
            this.event = event;
        });


        viewModel.getDataCompleteWithNoData.observe(this, o -> {
            binding.smartRefresh.finishLoadMoreWithNoMoreData();
        });

        viewModel.mCompilationList.observe(this, data -> {
            // An empty or missing list is ignored here; the view model reports empty pages through
            // its other signals instead.
            if (data == null || data.size() == 0) {
                return;
            }
            mExaminalbumListAdapter.setList(data, event);
        });

    }

}
