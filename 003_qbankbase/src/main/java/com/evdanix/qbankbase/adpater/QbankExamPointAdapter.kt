/*
 * Binds each exam point into a row showing its name, its childCount and its fireNum, with fireNum
 * capped for display.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.ExamPointVo

class QbankExamPointAdapter : BaseQuickAdapter<ExamPointVo,
        BaseViewHolder>(R.layout.qbank_item_exam_point) {

    override fun convert(holder: BaseViewHolder, item: ExamPointVo?) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder, vo: ExamPointVo?) {
        holder.setText(R.id.tv_ponit_name, vo?.name)
        holder.setText(R.id.tv_child_count, vo?.childCount.toString() + "")
        // vo and fireNum must be non-null. Counts above 99999 show as "99999": 123456 displays
        // "99999", while 500 displays "500".
        if (99999 < vo!!.fireNum!!) {
            holder.setText(R.id.tv_fire_num, "99999")
        } else {
            holder.setText(R.id.tv_fire_num, vo.fireNum.toString() + "")
        }
    }
}
