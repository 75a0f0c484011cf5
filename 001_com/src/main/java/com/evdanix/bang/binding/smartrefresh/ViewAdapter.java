/*
 * Binds SmartRefreshLayout attributes from layouts. Any change to a bound value reapplies the
 * enable flags, the finish signals and the no-more-data state. It also rebinds the refresh and
 * load-more gestures to the given BindingCommand objects.
 */
package com.evdanix.bang.binding.smartrefresh;

import androidx.databinding.BindingAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import unnamed.BindingCommand;

public class ViewAdapter {
    /**
     * requireAll 是意思是否需要绑定全部参数, false为否
     * onLoadMoreCommand 加载更多事件
     * onRefreshCommand 下拉刷新事件
     * enableLoadmore 是否启用加载更多事件
     * enableRefresh 是否启用刷新事件
     * loadmoreComplete 是否结束加载更多事件
     * refhreshComplete 是否结束刷新事件
     * hasNoMoreData 是否没有更多数据
     */
    @androidx.databinding.BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand", "enableLoadmore",
            "enableRefresh", "refhreshComplete", "loadmoreComplete",
            "hasNoMoreData"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(final SmartRefreshLayout smartRefreshLayout,
                                                   final BindingCommand onRefreshCommand,
                                                   final BindingCommand onLoadMoreCommand,
                                                   boolean enableLoadmore,
                                                   boolean enableRefresh,
                                                   boolean refhreshComplete,
                                                   boolean loadmoreComplete,
                                                   boolean hasNoMoreData) {
        // Because requireAll is false, an unbound boolean arrives as false, so leaving out
        // enableLoadmore or enableRefresh turns that gesture off.
        smartRefreshLayout.setEnableLoadMore(enableLoadmore);
        smartRefreshLayout.setEnableRefresh(enableRefresh);
        if (refhreshComplete) {
            smartRefreshLayout.finishRefresh();
        }
        if (loadmoreComplete) {
            // The load-more footer is closed after a 500 ms delay.
            smartRefreshLayout.finishLoadMore(500);
        }

        // When true, the footer switches to its end-of-data state; when false, that state is
        // cleared so paging can continue.
        if (hasNoMoreData) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);//能否还可以加载更多
        }
        // Runs on every call whatever refhreshComplete says, so any binding update ends a refresh
        // in progress.
        smartRefreshLayout.finishRefresh();
        // The listener is replaced on each call. A null command is skipped, so a layout may bind
        // only one of the two.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }
        });
    }


}
