/*
 * A vertical LinearLayoutManager that sizes its RecyclerView to the full height of all items and
 * refuses vertical scrolling, so an enclosing scrolling parent does the scrolling.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 纵向列表，高度包裹全部列表项（嵌在可滚动布局里时用，由外层滚动）。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
