/*
 * A LinearLayoutManager that measures its RecyclerView by measuring every item up front. onMeasure
 * asks measureChild about each position, sums item sizes along the orientation and takes the first
 * item's cross-axis size. It then reports the parent's width and the summed or exact height.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {
    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private final int[] scratchSize = new int[2];
    private int defaultSize = 100;
    private int[] childSize = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        Log.d( "state:", state.toString());

        int width = 0;
        int height = 0;
        // Runs over all items, not only the visible ones. For a vertical list with items 40, 50
        // and 60 px tall including margins, height ends at 150.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException ioobe) {
                ioobe.printStackTrace();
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
        // An EXACTLY height spec replaces the summed height. AT_MOST and UNSPECIFIED keep the
        // summed value unchanged.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            default:
                break;
        }
        // The parent's width size is used as the measured width, not the computed width.
        setMeasuredDimension(widthSize, height);
    }

    /**
     * Fetches the item view from the recycler and measures it with the given width spec. The
     * height spec comes from the item's layout params and this manager's top and bottom padding.
     * Width and height plus margins are written into dimensions, then the view goes back to the
     * recycler for reuse during layout.
     */
    private void measureChild(RecyclerView.Recycler recycler,
                              int position,
                              int widthSpec,
                              int heightSpec,
                              int[] dimensions) {
        View view = recycler.getViewForPosition(position);

        if (view != null) {

            final RecyclerView.LayoutParams p =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            view.measure(widthSpec,
                    ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            p.height));
            dimensions[0] = view.getMeasuredWidth() + p.leftMargin +
                    p.rightMargin;


            dimensions[1] = view.getMeasuredHeight() + p.bottomMargin +
                    p.topMargin;

            recycler.recycleView(view);

        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
