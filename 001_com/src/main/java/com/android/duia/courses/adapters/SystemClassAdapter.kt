/*
 * Feeds a RecyclerView a list of GoodsBean rows followed by one footer row, or a single
 * placeholder row when the list is empty. getItemCount and getItemViewType agree on this layout,
 * onCreateViewHolder builds a holder for each type, and onBindViewHolder fills only item and
 * placeholder rows. New data arrives only through submitList, which replaces the whole list and
 * redraws every row.
 */
package com.android.duia.courses.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.R
import com.android.duia.courses.holder.SystemClassHolder
import com.android.duia.courses.model.GoodsBean

class SystemClassAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter: submitList copies the caller's entries into it rather than keeping the
     * caller's list.
     */
    private var data = ArrayList<GoodsBean>()

    companion object {
        const val VIEW_TYPE_ITEM = 1//逻辑正常数据
        const val VIEW_TYPE_EMPTY = -1//数据为空
        const val VIEW_TYPE_NO_MORE = 2//数据加载到最后了
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> SystemClassHolder.newInstance(parent.context)
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ssx_course_layout_empty_hint, parent, false)
                PublicClassListAdapter.EmptyHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ssx_course_item_no_more, parent, false)
                PublicClassListAdapter.NoMoreHolder(view)
            }
        }
    }

    /**
     * With 3 items, positions 0–2 are items and position 3 is the footer; with no items, position
     * 0 is the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && data.size == 0) {
            VIEW_TYPE_EMPTY
        } else {
            if (position == data.size) {
                VIEW_TYPE_NO_MORE
            } else {
                VIEW_TYPE_ITEM
            }
        }
    }


    override fun getItemCount(): Int {
        return if (data.size == 0) {
            1
        } else {
            1 + data.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only item positions get a SystemClassHolder, so data[position] stays in range; the
        // footer holder gets no binding at all.
        if (holder is SystemClassHolder) holder.update(data[position])
        if (holder is PublicClassListAdapter.EmptyHolder) holder.render()
    }

    fun submitList(list: ArrayList<GoodsBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
