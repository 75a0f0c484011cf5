/*
 * Gives BaseQuickAdapter a list of ExamPoint items and the item_practice row layout, and the base
 * adapter inflates one row per item.
 */
package com.evdanix.duiavideomiddle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiavideomiddle.R
import com.evdanix.video.model.ExamPoint

class PracticeAdapter(examdatas: List<ExamPoint>) :
    BaseQuickAdapter<ExamPoint, BaseViewHolder>(R.layout.item_practice, examdatas) {
    override fun convert(helper: BaseViewHolder, item: ExamPoint?) {
    }

}
