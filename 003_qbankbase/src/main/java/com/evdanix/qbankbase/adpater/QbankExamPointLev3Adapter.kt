/*
 * Binds each third-level exam point into a row with its name and a star display that
 * FilterRepository.showStars draws into the ll_star container.
 */
package com.evdanix.qbankbase.adpater

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.ExamPointVo
import com.evdanix.qbankbase.share.FilterRepository

class QbankExamPointLev3Adapter : BaseQuickAdapter<ExamPointVo,
        BaseViewHolder>(R.layout.qbank_item_exam_point_lev3) {

    override fun convert(holder: BaseViewHolder, item: ExamPointVo?) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder, vo: ExamPointVo?) {
        holder.setText(R.id.tv_lev3_name, vo?.name)
        val ll: LinearLayout = holder.getView<LinearLayout>(R.id.ll_star)
        // The star count passed is starLevel plus one, so a starLevel of 2 passes 3; vo and
        // starLevel must be non-null.
        FilterRepository.showStars(vo!!.starLevel!! + 1, ll, mContext)
    }
}
