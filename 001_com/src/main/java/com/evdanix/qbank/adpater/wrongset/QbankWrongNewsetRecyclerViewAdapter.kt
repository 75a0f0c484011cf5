/*
 * Shows the inner adapter's items, followed by an optional footer at position inner.itemCount.
 * View type, holder creation and binding delegate to the inner adapter except at that one
 * position. An observer registered at construction forwards inner changes with their positions
 * unchanged; these stay valid because the footer always sits after every item.
 */
package com.evdanix.qbank.adpater.wrongset

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list adapter and adds one footer row after its items (the paged lists' loading /
 * end / network-error footer that FooterViewHelper sets). Changes of the inner adapter are
 * passed on.
 */
class QbankWrongNewsetRecyclerViewAdapter(innerAdapter: RecyclerView.Adapter<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Unchecked cast so that holders can be passed straight back. The inner adapter only receives
     * holders it created, because the footer type is created and bound here.
     */
    @Suppress("UNCHECKED_CAST")
    private val inner = innerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    var footerView: View? = null
        private set

    /**
     * A move is forwarded as a full refresh; all other changes keep their ranges.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyDataSetChanged()
    }

    init {
        inner.registerAdapterDataObserver(observer)
    }

    val innerAdapter: RecyclerView.Adapter<*>
        get() = inner

    fun addFooterView(view: View) {
        val had = footerView != null
        footerView = view
        // The footer position is the current inner count. Replacing a footer is a change there,
        // while a first footer is an insert; for example, with 5 items, an insert at 5 makes the
        // count 6.
        if (had) notifyItemChanged(inner.itemCount) else notifyItemInserted(inner.itemCount)
    }

    fun removeFooterView() {
        if (footerView != null) {
            footerView = null
            // Cleared before notifying, so getItemCount already reports one less at position
            // inner.itemCount.
            notifyItemRemoved(inner.itemCount)
        }
    }

    override fun getItemCount(): Int = inner.itemCount + if (footerView != null) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // Inner view types must differ from TYPE_FOOTER, or the inner adapter's rows would be
        // built as footers.
        if (footerView != null && position == inner.itemCount) return TYPE_FOOTER
        return inner.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            // There is one footer view, so it is detached from any previous parent and given
            // full-width RecyclerView params before it is wrapped.
            val view = footerView!!
            (view.parent as? ViewGroup)?.removeView(view)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(view) {}
        }
        return inner.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder is never bound; its view is shown as set.
        if (position < inner.itemCount) inner.onBindViewHolder(holder, position)
    }

    companion object {
        const val TYPE_FOOTER = Int.MIN_VALUE + 1
    }
}
