/*
 * Pins the section row that owns the first visible row. The list's own scroll listener passes each
 * scroll to the caller's listener and then to updatePinned. updatePinned finds that section,
 * builds a detached copy only when the section changes and works out how far the next section row
 * pushes the copy up. dispatchDraw then paints the copy over the children from pinnedView and
 * pinnedOffset, the state the two methods share.
 */
package com.evdanix.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section rows stay pinned at the top while their section scrolls (the pinned-section list the older
 * video lists use): the adapter names the view types that are sections; the section of the first visible row is
 * drawn over the list's top and pushed up by the next section row as it arrives.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose rows of some view types are sections. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Built with getView(section, null, this), so it is never one of the list's children and is
     * never recycled by it.
     */
    private View pinnedView;
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how many pixels the next section row pushes the copy above the list's top.
     */
    private int pinnedOffset;
    private OnScrollListener delegate;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes through super because this class's override only stores the delegate, so a listener
        // the caller sets later never replaces this one.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (delegate != null) {
                    delegate.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (delegate != null) {
                    delegate.onScroll(view, first, visible, total);
                }
                updatePinned(first, visible);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegate = listener;
    }

    /**
     * False for any adapter that does not implement the interface, so a plain adapter pins
     * nothing.
     */
    private boolean isSection(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinned(int first, int visible) {
        ListAdapter adapter = getAdapter();
        int section = -1;
        if (adapter != null && visible > 0) {
            // Walks back from the first visible row, clamped to the last index, to the nearest
            // section. For example, with sections at rows 0 and 5 and first at 7, the section is
            // 5. An empty adapter gives -1, and then the loop never runs.
            for (int i = Math.min(first, adapter.getCount() - 1); i >= 0; i--) {
                if (isSection(adapter, i)) {
                    section = i;
                    break;
                }
            }
        }
        if (section < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            pinnedView = adapter.getView(section, null, this);
            // The copy takes exactly the list's width inside its padding; its height is left to
            // the row itself.
            int width = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            pinnedView.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        // Child i is adapter row first + i, and only the first section below the pinned one
        // counts. For example, with a copy 40 px high and the next section's top at 25, the offset
        // is -15.
        for (int i = 1; i < visible && first + i < adapter.getCount(); i++) {
            if (isSection(adapter, first + i)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < pinnedView.getHeight()) {
                    pinnedOffset = next.getTop() - pinnedView.getHeight();
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the copy covers them.
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
