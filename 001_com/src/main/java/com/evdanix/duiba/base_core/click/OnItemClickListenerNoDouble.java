/*
 * Filters BaseQuickAdapter item clicks so the subclass hook runs only for clicks that come after
 * the debounce window. One instance, and so one window, is shared by every item of the list it is
 * set on.
 */
package com.evdanix.duiba.base_core.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表条目防抖点击：上次点击后 1000 毫秒内的点击不响应。
 */
public abstract class OnItemClickListenerNoDouble implements BaseQuickAdapter.OnItemClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict. With lastClickTime at 5000, a click at 6000 is dropped and one
        // at 6001 passes. Only accepted clicks move lastClickTime, so dropped clicks do not extend
        // the window. The first click always passes, because lastClickTime starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            itemClickListenerNoDoubleClick(adapter, view, position);
        }
    }

    public abstract void itemClickListenerNoDoubleClick(BaseQuickAdapter adapter, View view, int position);
}
