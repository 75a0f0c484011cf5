/*
 * Fills an exam point row with its name, its child count and a fire count capped for display at
 * 99999; convert only forwards each row to the protected fillExamPoint.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.ExamPointVo

class QbankExamPointAdapter constructor() : BaseQuickAdapter<ExamPointVo, BaseViewHolder>(R.layout.qbank_item_exam_point) {

    public override fun convert(helper: BaseViewHolder, item: ExamPointVo?) {
        fillExamPoint(helper, item)
    }

    protected fun fillExamPoint(helper: BaseViewHolder, vo: ExamPointVo?) {
        helper.setText(R.id.tv_ponit_name, vo?.pointName)
        helper.setText(R.id.tv_child_count, vo?.childCount.toString())
        // A null item or null fireNum throws NullPointerException here; a fireNum of 123456 shows
        // as "99999", while 99999 itself shows unchanged.
        if(99999 < vo?.fireNum ?: throw NullPointerException()) {
            helper.setText(R.id.tv_fire_num, "99999")
        } else {
            helper.setText(R.id.tv_fire_num, (vo?.fireNum ?: throw NullPointerException()).toString())
        }
    }
}
