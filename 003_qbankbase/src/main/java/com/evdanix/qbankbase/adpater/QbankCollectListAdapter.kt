/*
 * Binds each collected item into a row of qbank_item_collect_list, rendering its content through
 * Html.fromHtml so markup in the string shows as styled text rather than raw tags.
 */
package com.evdanix.qbankbase.adpater

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.CollectListVo

class QbankCollectListAdapter : BaseQuickAdapter<CollectListVo.CollectListItem,
        BaseViewHolder>(R.layout.qbank_item_collect_list) {

    override fun convert(holder: BaseViewHolder?, item: CollectListVo.CollectListItem?) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, item: CollectListVo.CollectListItem?) {
        holder?.setText(R.id.qbank_tv_collect_content, Html.fromHtml(item?.content))
    }
}
