package com.evdanix.duiabang.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing of the learn page's item grids and lists (the course videos, the subject list): each item keeps half
 * the space on its left and right, so neighbours stand the whole space apart, and the whole space below it.
 */
public class SelfSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SelfSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
