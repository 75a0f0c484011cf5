/*
 * Shows the recommended compilations in a two-column grid and pages through them with
 * pull-to-refresh and load-more. initData builds the grid and adapter, starts the first "normal"
 * load and wires the error view's retry, while initViewObservable turns the view model's
 * completion signals into refresh-layout state. Each completed event is stored before its page
 * arrives, so the adapter receives every page together with the event that fetched it.
 */
package com.evdanix.bang.ui.weeklyselection;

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
import com.evdanix.bang.databinding.NewbangActivityWeeklyselectListBinding;
import com.evdanix.bang.ui.weeklyselection.adapter.WeeklySelectionListAdapter;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.widget.statumanager.ViewHolder;

import unnamed.DensityConverter;
import unnamed.NetworkUtils;
import unnamed.BangToastUtils;

public class WeeklySelectionListActivity
        extends BaseActivity<NewbangActivityWeeklyselectListBinding, WeeklySelectionListViewModel> {
    private WeeklySelectionListAdapter mWeeklySelectionListAdapter = null;
    /**
     * Holds the most recent completed event. The adapter uses it to decide how to apply the next
     * list.
     */
    private String event = "normal";

    @Override
    public boolean statuBarWhite() {
        return true;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.newbang_activity_weeklyselect_list;
    }

    @Override
    public WeeklySelectionListViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(WeeklySelectionListViewModel.class);
    }

    @Override
    public void initData() {
        mWeeklySelectionListAdapter = new WeeklySelectionListAdapter(this);
        // Two spans, vertical, not reversed; the item decoration below relies on this two-column
        // layout.
        binding.weeklyselectRecycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        binding.weeklyselectRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The adapter position decides the column: even positions sit in the left column,
                // odd positions in the right.
                int position = parent.getChildAdapterPosition(view);
                // Only the first row, positions 0 and 1, gets a 20dp gap above it.
                if (position == 0 || position == 1) {
                    outRect.top = DensityConverter.dp2px(20);
                }
                if (position % 2 == 0) {
                    outRect.left = DensityConverter.dp2px(0);
                    outRect.right = DensityConverter.dp2px(0);
                }
                // Right-column items get a 15dp left gap, which forms the space between the
                // columns; position 3, for example, ends with top 0, left 15dp, right 0 and bottom
                // 25dp.
                if (position % 2 == 1) {
                    outRect.left = DensityConverter.dp2px(15);
                    outRect.right = DensityConverter.dp2px(0);
                }
                // Every item, in both columns, gets 25dp below it.
                outRect.bottom = DensityConverter.dp2px(25);
            }
        });
        binding.weeklyselectRecycler.setAdapter(mWeeklySelectionListAdapter);
        // The first load uses "normal", which shows the view model's loading dialog and, when the
        // result is empty, its empty state.
        viewModel.getWeeklySelectionList(event);
        // Retry checks connectivity first and only shows a toast while offline, so no request is
        // sent that would just fail again. Online, it sends the request that failed; a refresh
        // goes through its command, which starts again from page 1.
        statusView.setOnErrorViewConvertListener((ViewHolder holder) -> {
            holder.setOnClickListener(R.id.sv_error_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                        BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
                    } else if (viewModel.failedEvent.equals("refresh")) {
                        viewModel.refresh.execute();
                    } else {
                        viewModel.getWeeklySelectionList(viewModel.failedEvent);
                    }
                }
            });
        });
    }

    @Override
    public void initViewObservable() {
        // Ends the matching refresh-layout animation; after a refresh, setNoMoreData(false) clears
        // a no-more-data state left behind by an earlier empty load-more.
        viewModel.getDataComplete.observe(this, event -> {
            if (event.equals("refresh")) {
                binding.smartRefresh.finishRefresh();
                binding.smartRefresh.setNoMoreData(false);
            } else if (event.equals("loadMore")) {
                binding.smartRefresh.finishLoadMore();
            }
            // The view model sets getDataComplete before mCompilationList, so this value is
            // already in place when the list observer below passes it to the adapter.
            this.event = event;
        });
        // An empty load-more page ends loading in the no-more-data state.
        viewModel.getDataCompleteWithNoData.observe(this, arg -> {
            binding.smartRefresh.finishLoadMoreWithNoMoreData();
        });
        viewModel.mCompilationList.observe(this, compilationBeans -> {
            // Null and empty lists are skipped, so the adapter only ever receives non-empty pages.
            if (compilationBeans != null && compilationBeans.size() != 0) {
                mWeeklySelectionListAdapter.setList(compilationBeans, event);
            }
        });
    }

    @Override
    public int getLoadingPostionId() {
        return R.id.smart_refresh;
    }
}
