/*
 * Lists answer strings with a numbered label in brackets, so the first item shows "(1)" beside its
 * text.
 */
package com.evdanix.qbank.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R

class QbankXctkAnswerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.nqbank_item_xctk_answer) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_order_number, "(${helper.adapterPosition + 1})")
        helper.setText(R.id.tv_answer_content, item)
    }
}
