/*
 * Shows the child knowledge points of one opened top-level row, using the same coloured count text
 * as the parent rows. The parent creates it, calls setParentLastIndex, then sets its items with
 * setNewData. convert runs for each item and decides whether the item's bottom divider shows.
 */
package com.evdanix.qbank.adpater.report

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity

class QbankReportKnowThreeAdapter : BaseQuickAdapter<ReportEntity.PointInfos, QbankReportKnowThreeAdapter.KnowThreeViewHolder>(R.layout.nqbank_item_report_know_three) {
    private var parentLastIndex = false
    @SuppressLint("SetTextI18n")
    override fun convert(helper: KnowThreeViewHolder, item: ReportEntity.PointInfos?) {
        helper.qbank_tv_ithree_title?.text = item?.pointName
        val hasNumberMap = item?.hasNumberMap
        var builder = QbankReportKnowOneAdapter.spannableStrColor(mContext,
                hasNumberMap?.totleCount.toString(), hasNumberMap?.rightCount.toString())
        helper.qbank_tv_ithree_content?.text = builder
        // The divider is made visible first because views are reused, and a view last used for the
        // final row would otherwise stay hidden.
        helper.qbank_v_ithree_line2?.visibility = View.VISIBLE
        // The divider is hidden only when the item equals the final item in mData and the parent
        // has flagged this list.
        if (item == mData[mData.size - 1] && parentLastIndex){
            helper.qbank_v_ithree_line2?.visibility = View.INVISIBLE
        }
    }

    fun setParentLastIndex(lastIndex: Boolean) {
        parentLastIndex = lastIndex
    }

    class KnowThreeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var qbank_v_ithree_line2: View = itemView.findViewById(R.id.qbank_v_ithree_line2)
        var qbank_tv_ithree_title: TextView = itemView.findViewById(R.id.qbank_tv_ithree_title)
        var qbank_tv_ithree_content: TextView = itemView.findViewById(R.id.qbank_tv_ithree_content)
    }
}
