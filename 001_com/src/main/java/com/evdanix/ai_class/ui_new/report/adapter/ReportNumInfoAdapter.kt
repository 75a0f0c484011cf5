/*
 * Shows chart legend entries as rows, each with a colour swatch and text on the left and
 * optionally on the right. The outer list holds the rows, and each inner list holds that row's
 * entries, of which only the first two are shown. onBindViewHolder hides the right-hand pair when
 * a row has only one entry.
 */
package com.evdanix.ai_class.ui_new.report.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.ai_class.R

import unnamed.ReportLegendItem

class ReportNumInfoAdapter(private val mContext: Context, var mDataArrayList: List<List<ReportLegendItem>>) : RecyclerView.Adapter<ReportNumInfoAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return mDataArrayList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ReportNumInfoAdapter.ViewHolder, position: Int) {
        val datas = mDataArrayList[position]
        // With two or more entries both sides are filled, and entries after the second are
        // ignored. The right views are made visible again because a recycled holder may have been
        // hidden by a one-entry row.
        if (datas.size > 1) {
            holder.tv_num_right.visibility = View.VISIBLE
            holder.iv_num_right.visibility = View.VISIBLE
            holder.iv_num_left.setBackgroundColor(datas[0].color)
            holder.tv_num_left.text = datas[0].content
            holder.iv_num_right.setBackgroundColor(datas[1].color)
            holder.tv_num_right.text = datas[1].content

        } else {
            // With one entry the right pair is hidden. An empty inner list fails at datas[0].
            holder.tv_num_right.visibility = View.GONE
            holder.iv_num_right.visibility = View.GONE
            holder.iv_num_left.setBackgroundColor(datas[0].color)
            holder.tv_num_left.text = datas[0].content
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportNumInfoAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.ai_item_report_num_info, parent, false)
        // getItemViewType is not overridden, so this is RecyclerView's default of 0.
        return ViewHolder(view, viewType)
    }

    class ViewHolder(var view: View, var viewType: Int) : RecyclerView.ViewHolder(view) {

        var iv_num_left: View = view.findViewById(R.id.iv_num_left)
        var tv_num_left: TextView = view.findViewById(R.id.tv_num_left)
        var iv_num_right: View = view.findViewById(R.id.iv_num_right)
        var tv_num_right: TextView = view.findViewById(R.id.tv_num_right)
    }
}
