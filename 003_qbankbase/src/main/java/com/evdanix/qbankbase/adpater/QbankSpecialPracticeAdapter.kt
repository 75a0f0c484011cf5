/*
 * Binds one practice paper per row: its name, a count taken from paramC, and two circular progress
 * bars with matching text for specalPart and rigthPart. convert passes each item to bindView,
 * which does all of the binding.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList

class QbankSpecialPracticeAdapter : BaseQuickAdapter<PaperList.PaperListItem, BaseViewHolder>(R.layout.qbank_item_special_practice) {

    override fun convert(helper: BaseViewHolder, item: PaperList.PaperListItem) {
        bindView(helper, item)
    }

    protected fun bindView(helper: BaseViewHolder?, item: PaperList.PaperListItem?) {
        helper?.setText(R.id.qbank_tv_specal_name, item?.paperName)
        // paramC must be non-null here, and values above 99999 show the fixed text 99999. For
        // example, 123456 reads 99999 while 500 reads 500.
        if (item?.paramC!!.toLong() > 99999) {
            helper?.setText(R.id.qbank_tv_hot, "99999")
        } else {
            helper?.setText(R.id.qbank_tv_hot, item?.paramC?.toString())
        }
        helper?.getView<CircleProgressBar>(R.id.qbank_progress_test_part)?.setProgress(item?.specalPart!!)
        helper?.setText(R.id.qbank_tv_test_part, item?.specalPart.toString())
        helper?.getView<CircleProgressBar>(R.id.qbank_progress_right_part)?.setProgress(item?.rigthPart?:0)
        helper?.setText(R.id.qbank_tv_right_part, item?.rigthPart.toString())
    }

}
