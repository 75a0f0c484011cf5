/*
 * Binds collected questions, one Title per row, showing its titleDes in a single text view.
 */
package com.evdanix.qbankbase.adpater

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.Title

/**
 * 功能描述:收藏列表
 */
class QbankCollectListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.qbank_item_collect_list) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindTitle(helper,item as Title?)
    }
    protected fun bindTitle(helper: BaseViewHolder?, title :Title?){
        // titleDes is parsed as HTML, so its tags style the text instead of appearing literally.
        helper?.setText(R.id.qbank_tv_collect_content,Html.fromHtml(title?.titleDes))

    }

}
