/*
 * Fills a special practice row with its name, a hot count capped at 99999, and two
 * CircleProgressBar views, each with a matching number label.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.duiavideomiddle.view.CircleProgressBar

class QbankSpecialPracticeAdapter constructor() : BaseQuickAdapter<PaperList.PaperListItem, BaseViewHolder>(R.layout.qbank_item_special_practice) {
    public override fun convert(helper: BaseViewHolder?, item: PaperList.PaperListItem?) {
        fillSpecialPractice(helper, item)
    }

    protected fun fillSpecialPractice(helper: BaseViewHolder?, item: PaperList.PaperListItem?) {
        helper?.setText(R.id.qbank_tv_specal_name, item?.paperName)
        item?.paramC
        // paramC is parsed as a number: "150000" shows as "99999" and "120" shows unchanged. A
        // null item or paramC throws NullPointerException, and a non-numeric value throws
        // NumberFormatException.
        if ((item?.paramC?.toLong() ?: throw NullPointerException()) > 99999) {
            helper?.setText(R.id.qbank_tv_hot, "99999")
        } else {
            helper?.setText(R.id.qbank_tv_hot, item?.paramC)
        }

        // Each bar and its label read the same field, so a specalPart of 40 sets progress 40 and
        // the text "40"; rigthPart follows the same pattern.
        helper?.getView<CircleProgressBar>(R.id.qbank_progress_test_part)?.progress = item?.specalPart ?: throw NullPointerException()
        helper?.setText(R.id.qbank_tv_test_part, item?.specalPart.toString())
        helper?.getView<CircleProgressBar>(R.id.qbank_progress_right_part)?.progress = item?.rigthPart!!
        helper?.setText(R.id.qbank_tv_right_part, item?.rigthPart.toString())
    }
}
