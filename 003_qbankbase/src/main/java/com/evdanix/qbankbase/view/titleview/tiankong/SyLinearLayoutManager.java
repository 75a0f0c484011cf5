/*
 * Makes a RecyclerView size itself to its content by measuring every item up front. Each item view
 * is fetched from the recycler, measured and handed back. The sizes are summed along the scroll
 * axis, while the cross dimension is taken from the first item alone. The summed height is
 * replaced by the parent's size only when the parent's height spec is EXACTLY.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView 自适应重写LinearLayoutManager
 * 根据子项的尺寸计算高度
 */


public class SyLinearLayoutManager extends LinearLayoutManager {

    private final int[] scratchSize = new int[2];

    private int defaultItemCount = 100;

    private int[] childSize = new int[2];

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        Log.d("state:", state.toString());

        // Example for a vertical list of three items, each 40px tall with 2px top and bottom
        // margins: height becomes 44 + 44 + 44 = 132px, and width is taken from item 0 only.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                break;

        }

        // The parent's width size is used as the measured width, not the computed width.
        setMeasuredDimension(widthSize, height);
    }

    /**
     * Writes the child's size plus margins into dimensions as {width, height}. The height spec is
     * narrowed by the layout manager's vertical padding through getChildMeasureSpec, while
     * widthSpec reaches the child unchanged, so horizontal padding is not subtracted.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        View child = null;
        child =recycler.getViewForPosition(position);

        if (child != null) {
            final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int verticalMargin = p.bottomMargin + p.topMargin;

            final int pHeight = getPaddingTop() + getPaddingBottom();

            final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, pHeight, p.height);

            child.measure(widthSpec, childHeightSpec);

            dimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            dimensions[1] = child.getMeasuredHeight() + verticalMargin;
            // Hands the view back after measuring, so the recycler can supply it again when
            // onLayoutChildren lays out the items.
            recycler.recycleView(child);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        super.onLayoutChildren(recycler, state);
    }
}
