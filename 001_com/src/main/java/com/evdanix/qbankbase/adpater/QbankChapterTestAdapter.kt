/*
 * Binds chapter test rows, showing each PaperList.PaperListItem's paperName and paramC in two text
 * views. Every call is null-checked, so a null helper skips binding without throwing.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList

/**
 * 功能描述:章节测试
 */
class QbankChapterTestAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.qbank_item_chapter_test) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindItem(helper, item as PaperList.PaperListItem?)
    }

    /**
     * 绑定条目 数据
     */
    protected fun bindItem(helper: BaseViewHolder?, item: PaperList.PaperListItem?) {
        helper?.setText(R.id.qbank_tv_chapter_name, item?.paperName)
        helper?.setText(R.id.qbank_tv_chapter_num, item?.paramC)
    }
}
