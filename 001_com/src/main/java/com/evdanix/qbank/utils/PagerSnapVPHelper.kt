/*
 * Passes the page index that PagerSnapHelper picks for a fling to a registered callback, then
 * returns that index unchanged.
 */
package com.evdanix.qbank.utils

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

 class PagerSnapVPHelper : PagerSnapHelper() {
    var onPageChange: ((Int) -> Unit)? = null

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val postion = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        // A listener must be registered through setOnPageChangeLis before any fling reaches this
        // call.
        onPageChange!!.invoke(postion)
        return postion
    }

    fun setOnPageChangeLis(lis: (position:Int) -> Unit) {
        onPageChange = lis
    }
}
