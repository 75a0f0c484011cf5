/*
 * Keeps the custom smooth-scroll speed of SmoothScrollLayoutManager and wraps layout and vertical
 * scroll passes in try/catch. An exception thrown inside RecyclerView's layout or scroll logic is
 * printed instead of crashing the app.
 */
package com.evdanix.ai_class.ui_new.course_home.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SafeLinearLayoutManager extends SmoothScrollLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // The exception is only printed; the layout pass is not retried.
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning 0 reports that no distance was consumed, so RecyclerView treats the failed
        // scroll as having moved nothing.
        return 0;
    }

}
