/*
 * Renders the answer report as a three-level tree in which each row of a level holds a nested
 * RecyclerView for the next level. A top-level row lists its point's children with
 * QbankAnswerReportTreeSecondAdapter, and each second-level row lists its own children with
 * QbankAnswerReportTreeThirdAdapter. Every row shows the point name and a 共…道试题,答对…道 line with
 * both counts coloured, read from the hasNumberMap keys "totle" and "right". Expand state comes
 * from each point's isExpand at bind time.
 */
package com.evdanix.qbankbase.adpater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.TitlesReportAI

/**
 * 功能描述:答题结果 - 树形
 *
 */

class QbankAnswerReportTreeAdapter : BaseQuickAdapter<Any,BaseViewHolder> {
    constructor() : super(R.layout.qbank_report_tree_first_point_item)
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindPoint(helper, item as TitlesReportAI.Point?)

        }

        /**
         * 绑定第一级条目
         *
         * @param helper
         * @param point
         */
        protected fun bindPoint(helper: BaseViewHolder?, point: TitlesReportAI.Point?) {

            // Both counts become strings so their lengths can place the colour spans; a missing
            // key concatenates as the text null.
            val totle = "" + point!!.hasNumberMap["totle"]
            val right = "" + point.hasNumberMap["right"]
            val info = "共" + totle + "道试题,答对" + right + "道"
            val ssb = SpannableString(info)
            // The first span starts at index 1, just after 共, and covers the total; the second
            // starts after the total plus the six characters 道试题,答对. For totle "12" and right "9",
            // info is 共12道试题,答对9道, and the spans cover indexes 1–3 and 9–10.
            ssb.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.qbank_daynight_group22)), 1, 1 + totle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.qbank_daynight_group22)), 1 + totle.length + 6, 1 + totle.length + 6 + right.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            helper!!.setText(R.id.qbank_report_tree_tv_name, point.pointName)
                    .setText(R.id.qbank_report_tree_tv_info, ssb)

            val recyclerView = helper.getView<RecyclerView>(R.id.qbank_report_tree_rv_point)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            val pointList = point.children
            // A new second-level adapter and layout manager are set on every bind, so a recycled
            // row shows this point's children rather than an earlier one's.
            val adapter = QbankAnswerReportTreeSecondAdapter(pointList)
            // The listener gets this parent point; a click at position n toggles
            // point.children[n], which is the same list the second-level adapter displays.
            adapter.onItemClickListener = ExpandToggleListener(point)
            recyclerView.adapter = adapter
            updateExpandState(helper, point)
        }

        /**
         * Expanded shows the connecting line and child list with the collapse icon; collapsed
         * hides both and shows the expand icon.
         */
        fun updateExpandState(helper: BaseViewHolder, item: TitlesReportAI.Point) {
            if (item.isExpand) {
                helper
                        .setVisible(R.id.qbank_report_tree_v_line, true)
                        .setVisible(R.id.qbank_report_tree_rv_point, true)
                        .setImageResource(R.id.qbank_report_tree_iv_state, R.drawable.qbank_report_tree_collapse)
            } else {
                helper
                        .setVisible(R.id.qbank_report_tree_v_line, false)
                        .setVisible(R.id.qbank_report_tree_rv_point, false)
                        .setImageResource(R.id.qbank_report_tree_iv_state, R.drawable.qbank_report_tree_expand)
            }
        }


    /**
     * 第二级Adapter
     *
     */
    class QbankAnswerReportTreeSecondAdapter(date :List<TitlesReportAI.Point>) : BaseQuickAdapter<Any,BaseViewHolder>(R.layout.qbank_report_tree_second_point_item,date) {

        override fun convert(helper: BaseViewHolder?, item: Any?) {
            bindPoint(helper, item as TitlesReportAI.Point?)
        }

        /**
         * 绑定第二级条目
         *
         * @param helper
         * @param point
         */
        protected  fun bindPoint(helper: BaseViewHolder?, point: TitlesReportAI.Point?) {
            // Same count text and span offsets as the top level.
            val totle: String = "" + point!!.hasNumberMap["totle"]
            val right: String = "" + point.hasNumberMap["right"]
            val info: String = "共" + totle + "道试题,答对" + right + "道"
            val ssb = SpannableString(info)
            ssb.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.qbank_daynight_group22)), 1, 1 + totle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.qbank_daynight_group22)), 1 + totle.length + 6, 1 + totle.length + 6 + right.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            helper!!.setText(R.id.qbank_report_tree_tv_name, point.pointName)
            helper.setText(R.id.qbank_report_tree_tv_info, ssb)
            val recyclerView = helper.getView<RecyclerView>(R.id.qbank_report_tree_rv_point)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            val pointList = point.children
            // The third level gets no click listener and no expand state.
            val adapter = QbankAnswerReportTreeThirdAdapter(pointList)
            recyclerView.adapter = adapter
            // A toggle from ExpandToggleListener calls notifyDataSetChanged, which rebinds this
            // row and reapplies the state here.
            updateExpandState(helper, point)
            // The connector line is hidden on the last row: with three items, layoutPosition 2
            // plus 1 equals data.size.
            if (data.size == helper.layoutPosition + 1) {
                helper.setVisible(R.id.qbank_report_tree_v_line, false)
            }
        }

        /**
         * Unlike the top level, only the child list and icon change here; the line is left to
         * bindPoint.
         */
        fun updateExpandState(helper: BaseViewHolder, item: TitlesReportAI.Point) {
            if (item.isExpand) {
                helper.setVisible(R.id.qbank_report_tree_rv_point, true)
                        .setImageResource(R.id.qbank_report_tree_iv_state, R.drawable.qbank_report_tree_second_collapse)
            } else {
                helper.setVisible(R.id.qbank_report_tree_rv_point, false)
                        .setImageResource(R.id.qbank_report_tree_iv_state, R.drawable.qbank_report_tree_second_expand)
            }
        }

    }

    /**
     * 第三级Adapter
     *
     */
    class QbankAnswerReportTreeThirdAdapter(date: List<TitlesReportAI.Point>) : BaseQuickAdapter<Any,BaseViewHolder>(R.layout.qbank_report_tree_third_point_item,date) {

        override fun convert(helper: BaseViewHolder?, item: Any?) {
            bindPoint(helper, item as TitlesReportAI.Point?)
        }

        /**
         * 绑定第三级条目
         *
         * @param helper
         * @param point
         */
        protected fun bindPoint(helper: BaseViewHolder?, point: TitlesReportAI.Point?) {
            val totle: String = "" + point!!.hasNumberMap["totle"]
            val right: String = "" + point.hasNumberMap["right"]
            val info: String = "共" + totle + "道试题,答对" + right + "道"
            val ssb = SpannableString(info)
            ssb.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.qbank_daynight_group22)), 1, 1 + totle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.qbank_daynight_group22)), 1 + totle.length + 6, 1 + totle.length + 6 + right.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // accuracy_info stays empty unless increaseOrDecline is 1 (提高) or -1 (减少), each
            // followed by differAccuracRate.
            var accuracy_info = ""
            if (point.increaseOrDecline == 1) {
                accuracy_info = "提高 " + point.differAccuracRate
            } else if (point.increaseOrDecline == -1) {
                accuracy_info = "减少 " + point.differAccuracRate
            }
            // The accuracy line joins accuracRate, three spaces and accuracy_info, so with no
            // change it ends in trailing spaces.
            helper!!.setText(R.id.qbank_report_tree_tv_name, point.pointName)
                    .setText(R.id.qbank_report_tree_tv_info, ssb)
                    .setText(R.id.qbank_report_tree_tv_accuracy_info, "本次正确率 " + point.accuracRate + "   " + accuracy_info)
            // As in the second level, the last row hides its connector line.
            if (data.size == helper.layoutPosition + 1) {
                helper.setVisible(R.id.qbank_report_tree_v_line, false)
            }
        }

    }


}
