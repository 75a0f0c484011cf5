/*
 * Binds knowledge-point progress entries to report rows, each with a name, a face icon, current
 * and next difficulty labels, a progress bar and a mastery label. ReportGraspViewHolder looks up
 * its six views once, when it is created, and convert reuses those references on every bind.
 * Difficulty codes become labels through getDifficultyText. A row that is not fully mastered gets
 * a partly coloured stage/portion text from spannableStrColor.
 */
package com.evdanix.qbank.adpater.report

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity

/**
 * 报告分析知识点完成情况适配器
 */
class QbankReportGraspAdapter :
    BaseQuickAdapter<ReportEntity.PointInfoForAi, QbankReportGraspAdapter.ReportGraspViewHolder>(R.layout.nqbank_item_report_grasp) {
    /**
     * Looks up each view by id once; a cast throws if an id is missing from the layout or names
     * another view type.
     */
    class ReportGraspViewHolder(view: View) : BaseViewHolder(view) {
        var qbank_tv_grasp_name: TextView = view.findViewById<View>(R.id.qbank_tv_grasp_name) as TextView
        var qbank_iv_grasp_brow: ImageView = view.findViewById<View>(R.id.qbank_iv_grasp_brow) as ImageView
        var qbank_tv_grasp_diff1: TextView = view.findViewById<View>(R.id.qbank_tv_grasp_diff1) as TextView
        var qbank_pb_grasp_progress: ProgressBar = view.findViewById<View>(R.id.qbank_pb_grasp_progress) as ProgressBar
        var qbank_tv_grasp_diff2: TextView = view.findViewById<View>(R.id.qbank_tv_grasp_diff2) as TextView
        var qbank_tv_grasp: TextView = view.findViewById<View>(R.id.qbank_tv_grasp) as TextView
    }

    override fun convert(helper: ReportGraspViewHolder, item: ReportEntity.PointInfoForAi) {
        helper.qbank_tv_grasp_name?.text = item.pointName

        // A value of 1 or -1 shows that value's drawable, and 0 hides the icon but keeps its
        // space; any other value leaves the icon as an earlier bind set it.
        when (item.smilingFace) {
            1 -> {
                helper.qbank_iv_grasp_brow?.visibility = View.VISIBLE
                helper.qbank_iv_grasp_brow?.setImageResource(R.drawable.nqbank_report_xiao)
            }
            -1 -> {
                helper.qbank_iv_grasp_brow?.visibility = View.VISIBLE
                helper.qbank_iv_grasp_brow?.setImageResource(R.drawable.nqbank_report_ku)
            }
            0 -> {
                helper.qbank_iv_grasp_brow?.visibility = View.INVISIBLE
            }
        }
        helper.qbank_tv_grasp_diff1?.text = getDifficultyText(item.difficulty)
        helper.qbank_tv_grasp_diff2?.text = getDifficultyText(item.nextDifficulty)
        // The bar shows stage as a percent of portion, so stage 3 and portion 4 give 75; when
        // portion is 0 or less, the bar keeps its previous value.
        if (item.portion > 0) {
            val portion: Float =
                item.stage.toFloat() / item.portion.toFloat() * 100
            helper.qbank_pb_grasp_progress?.progress = portion.toInt()
        }
        if (item.isAllMaster) {
            helper.qbank_tv_grasp?.background = mContext.resources.getDrawable(R.drawable.nqbank_btn_bg_blue_11)
            helper.qbank_tv_grasp?.text = "已掌握"
            helper.qbank_tv_grasp?.setTextColor(mContext.resources.getColor(R.color.qbank_daynight_report_13))
        } else {
            helper.qbank_tv_grasp?.background = mContext.resources.getDrawable(R.drawable.nqbank_btn_bg_gray_11)
            helper.qbank_tv_grasp?.setTextColor(mContext.resources.getColor(R.color.qbank_c_303133))
            // Stage is passed first and portion second, so the text reads "3/4" with only "3"
            // coloured.
            helper.qbank_tv_grasp?.text =spannableStrColor(item.stage.toString(), item.portion.toString())
        }
    }

    /**
     * Maps 0, 1 and 2 to the easy, medium and hard strings; any other code gives an empty label.
     */
    fun getDifficultyText(difficulty: Int): String {
        return when (difficulty) {
            0 -> {
                mContext.getString(R.string.qbank_report_grasp_easy)
            }
            1 -> {
                mContext.getString(R.string.qbank_report_grasp_medium)
            }
            2 -> {
                mContext.getString(R.string.qbank_report_grasp_hard)
            }
            else -> ""
        }
    }

    /**
     * Colours only the characters of the first argument; with SPAN_EXCLUSIVE_INCLUSIVE, text
     * inserted at the span's end would take the colour too.
     */
    fun spannableStrColor(portion: String,stage: String):SpannableStringBuilder{
        var style = SpannableStringBuilder("$portion/$stage")
        style.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.qbank_daynight_report_13)),0,portion.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return style
    }
}
