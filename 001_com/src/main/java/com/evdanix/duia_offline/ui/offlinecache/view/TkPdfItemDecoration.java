/*
 * Spaces out list rows by giving each one a 10dp bottom offset, converted to pixels with the
 * list's context.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * 模块：缓存-专项pdf RecyclerView ItemDecoration
 */

public class TkPdfItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Other sides keep the values set by the base call.
        outRect.bottom = ScreenUtil.dip2px(parent.getContext(), 10.0F);
    }
}
