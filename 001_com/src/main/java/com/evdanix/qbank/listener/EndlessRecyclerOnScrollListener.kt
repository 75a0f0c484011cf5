/*
 * Detects that a RecyclerView has stopped with its final item shown. onScrolled caches the highest
 * visible position. Once scrolling goes idle, onScrollStateChanged compares that position with the
 * item count and calls the onLoadNextPage hook.
 */
package com.evdanix.qbank.listener

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener of the paged question lists: when the list comes to rest with its last item
 * visible, onLoadNextPage is called with the RecyclerView, and the page asks for the next page.
 */
open class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Written by onScrolled and read by onScrollStateChanged; it keeps its previous value for
     * layout managers of any other type.
     */
    private var lastVisibleItemPosition = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        lastVisibleItemPosition = when (layoutManager) {
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // Staggered grids give one last position per span, and the largest one counts.
                val into = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(into)
                into.maxOrNull() ?: 0
            }
            else -> lastVisibleItemPosition
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager ?: return
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        // With 20 items, coming to rest with position 19 shown fires (19 ≥ 19). A list with no
        // children never fires, and each idle stop at the end fires again.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisibleItemPosition >= totalItemCount - 1
        ) {
            onLoadNextPage(recyclerView)
        }
    }

    open fun onLoadNextPage(view: View) {
    }
}
