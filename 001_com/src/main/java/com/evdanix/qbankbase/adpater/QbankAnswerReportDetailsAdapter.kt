/*
 * Binds each knowledge point row of the answer report: a face icon, progress text, name, current
 * and target difficulty labels, and a progress bar of stage out of portion. Items arrive as Any
 * and are cast to TitlesReportAI.Point, so the adapter's data must hold only points.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.TitlesReportAI

/**
 * 功能描述:答题结果 - 86考点竖式进度展示
 */

class QbankAnswerReportDetailsAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.qbank_report_details_item){
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindPoint(helper, item as TitlesReportAI.Point?)

    }
    /**
     * 绑定条目信息
     *
     * @param helper
     * @param point
     */
    protected fun bindPoint(helper: BaseViewHolder?, point: TitlesReportAI.Point?) {

        // smilingFace 1 shows the smile image, -1 shows the weep image, and any other value hides
        // the icon.
        if (point!!.smilingFace == 1) {
            helper!!.setVisible(R.id.qbank_report_details_iv_phiz, true)
                    .setImageResource(R.id.qbank_report_details_iv_phiz,
                            R.drawable.qbank_report_details_smile_daynight)
        } else if (point.smilingFace == -1) {
            helper!!.setVisible(R.id.qbank_report_details_iv_phiz, true)
                    .setImageResource(R.id.qbank_report_details_iv_phiz,
                            R.drawable.qbank_report_details_weep_daynight)
        } else {
            helper!!.setVisible(R.id.qbank_report_details_iv_phiz, false)
        }

        // When isAllMaster is set, the text reads 已掌握; otherwise it is stage/portion, so stage 2
        // and portion 5 give "2/5".
        if (point.isAllMaster) {
            helper.setText(R.id.qbank_report_details_tv_progress, "已掌握")
        } else helper.setText(R.id.qbank_report_details_tv_progress,
                point.stage.toString() + "/" + point.portion)

        // Difficulty 0 maps to 易, 1 to 中, and every other value to 难; the bar uses portion as its
        // maximum.
        helper.setText(R.id.qbank_report_details_tv_name, point.pointName)
                .setText(R.id.qbank_report_details_tv_current_difficulty,
                        if (point.difficulty == 0) "易" else if (point.difficulty == 1) "中" else "难")
                .setText(R.id.qbank_report_details_tv_target_difficulty,
                        if (point.nextDifficulty == 0) "易" else if (point.nextDifficulty == 1) "中" else "难")
                .setProgress(R.id.qbank_report_details_pb_progress, point.stage, point.portion)
    }

}
