/*
 * Fills a third-level exam point row with its name and a row of stars that
 * AnswerActionHelper.showStars draws into the ll_star layout.
 */
package com.evdanix.qbankbase.adpater

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.ExamPointVo
import com.evdanix.qbankbase.utils.AnswerActionHelper

class QbankExamPointLev3Adapter constructor() : BaseQuickAdapter<ExamPointVo, BaseViewHolder>(R.layout.qbank_item_exam_point_lev3) {

    public override fun convert(helper: BaseViewHolder, item: ExamPointVo?) {
        fillExamPointLev3(helper, item)
    }

    protected fun fillExamPointLev3(helper: BaseViewHolder, vo: ExamPointVo?) {
        helper.setText(R.id.tv_lev3_name, vo?.pointName)
        var mPtLl: LinearLayout = helper.getView<LinearLayout>(R.id.ll_star)
        // showStars gets starLevel plus one, so a starLevel of 2 is passed as 3; a null item or
        // starLevel throws NullPointerException before any star is drawn.
        AnswerActionHelper.showStars((vo?.starLevel ?: throw NullPointerException()) + 1, mPtLl, mContext)
    }
}
