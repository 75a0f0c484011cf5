/*
 * Binds each chapter test paper into a row of qbank_item_chapter_test, showing its paperName and
 * paramC as text; convert only delegates to bindItem, and rows get no click handling here.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList

class QbankChapterTestAdapter : BaseQuickAdapter<PaperList.PaperListItem,
        BaseViewHolder>(R.layout.qbank_item_chapter_test) {

    override fun convert(holder: BaseViewHolder?, item: PaperList.PaperListItem?) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, item: PaperList.PaperListItem?) {
        holder?.setText(R.id.qbank_tv_chapter_name, item?.paperName)
        holder?.setText(R.id.qbank_tv_chapter_num, item?.paramC)
    }
}
