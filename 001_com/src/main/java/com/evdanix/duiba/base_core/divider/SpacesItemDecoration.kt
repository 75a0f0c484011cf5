package com.evdanix.duiba.base_core.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a linear list: [space] after every item but the last, [verticalSpace] above and
 * below each item.
 */
class SpacesItemDecoration(val space: Int, val verticalSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.right = space
        }
        outRect.top = verticalSpace
        outRect.bottom = verticalSpace
    }
}
