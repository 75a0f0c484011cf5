/*
 * Caps the list's measured height at 430dp by rewriting the height MeasureSpec before RecyclerView
 * measures itself. Each constructor builds the cap once, using the pixel value ScreenUtil.dip2px
 * returns for the current context.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * 填空框RV,不超过430dp
 */

public class Max430DpHeightRecyclerView extends RecyclerView {

    /**
     * Holds a complete AT_MOST MeasureSpec, not a pixel height, so onMeasure can pass it straight
     * to super.
     */
    int maxHeight = 0;

    final int MAX_HEIGHT_DP = 430;

    public  Max430DpHeightRecyclerView(Context context) {
        super(context);
        maxHeight = View.MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(getContext(),MAX_HEIGHT_DP), View.MeasureSpec.AT_MOST);
    }

    public Max430DpHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxHeight = View.MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(getContext(),MAX_HEIGHT_DP), View.MeasureSpec.AT_MOST);
    }

    public Max430DpHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxHeight = View.MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(getContext(),MAX_HEIGHT_DP), View.MeasureSpec.AT_MOST);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int finalHeightSpec = heightSpec;
        // This compares the sizes of the MeasureSpecs; an UNSPECIFIED spec always takes the cap.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED
                || View.MeasureSpec.getSize(heightSpec) > View.MeasureSpec.getSize(maxHeight)) {
            // Example: if 430dp comes to 860px and the parent offers EXACTLY 1000px, the list is
            // measured with AT_MOST 860px; an EXACTLY 500px spec is below the cap and keeps its
            // mode.
            finalHeightSpec = maxHeight;
        }
        super.onMeasure(widthSpec, finalHeightSpec);
    }

}
