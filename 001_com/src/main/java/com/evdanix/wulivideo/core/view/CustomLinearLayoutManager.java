package com.evdanix.wulivideo.core.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The T-speak list's vertical layout manager. The list's data is swapped while rows are still laid
 * out (refresh, load-more, the full-screen player taking a row's view), so RecyclerView's
 * "Inconsistency detected" during a layout pass is logged and that pass skipped instead of
 * stopping the app; the next pass lays the rows out from the new data.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CustomLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
