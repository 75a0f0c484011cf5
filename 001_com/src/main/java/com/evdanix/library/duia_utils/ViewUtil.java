/*
 * Computes the total height of a ListView's rows and resizes the list to show them all.
 */
package com.evdanix.library.duia_utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * <功能描述> view工具类
 */
public class ViewUtil {

    public static int getTotalHeightofListView(ListView listView) {

        if (listView == null) {
            return 0;
        }

        ListAdapter mAdapter = listView.getAdapter();

        if (mAdapter == null) {
            return 0;
        }
        // Rows are measured at exactly the list's current measured width, so text wraps as it
        // would on screen; before the list's first measure pass this width is 0.
        int width = listView.getMeasuredWidth();
        int height = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {

            View view = mAdapter.getView(i, null, listView);

            view.measure(
                    View.MeasureSpec.makeMeasureSpec(
                            width,
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            height += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The applied height adds count minus one dividers, but the returned value is the bare row
        // sum. For example, rows of 30 and 50 px with 1 px dividers set 81 and return 80.
        params.height = height + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return height;
    }

}
