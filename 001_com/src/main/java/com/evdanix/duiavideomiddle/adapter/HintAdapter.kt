/*
 * Keeps a growing list of styled messages and shows each one as a row in a toast-style layout.
 * appendData adds a message at the end and notifies only that new row. removeData drops a row by
 * index, and getView just sets the row's text.
 */
package com.evdanix.duiavideomiddle.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.R
import com.evdanix.tool_core.utils.BaseRecyclerAdapter

class HintAdapter(val context: Context) : BaseRecyclerAdapter<SpannableStringBuilder, HintAdapter.ViewHolder>(context) {
    fun appendData(msg: SpannableStringBuilder) {
        items.add(msg)
        notifyItemInserted(items.size - 1)
    }

    suspend fun removeData(position: Int) {
        // Only an empty list is skipped; position must still lie within 0 until items.size.
        if (items.size > 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * 获取itemView
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return HintAdapter.ViewHolder(inflater.inflate(R.layout.layout_toast_window, viewGroup, false))
    }

    /**
     * 给item赋值
     */
    override fun getView(viewHolder: ViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.tv_msg.text = item
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_msg: TextView = itemView.findViewById(R.id.tv_msg)
    }

}
