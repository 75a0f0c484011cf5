package com.evdanix.mock.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.CommonUtils2;

/**
 * Puts a gap of the given dp above every item of a list.
 */
public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private final float spaceDp;

    public TopSpaceDecoration(float spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.top = CommonUtils2.dip2px(spaceDp);
    }
}
