package com.evdanix.duiba.base_core.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid: [halfSpace] on the left and right of each cell (so two neighbours are
 * 2 * halfSpace apart) and [rowSpace] below each cell.
 */
class SpacesGridLayoutManagerItemDecoration(val halfSpace: Int, val rowSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = halfSpace
        outRect.right = halfSpace
        outRect.bottom = rowSpace
    }
}
