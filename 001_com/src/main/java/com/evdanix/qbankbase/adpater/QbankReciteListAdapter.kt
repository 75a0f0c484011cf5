/*
 * Fills a recite entry row with the point name, the number of child entries and the number of
 * those remembered, turning each count into text with toString.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.ReciteEntryListVo

class QbankReciteListAdapter() : BaseQuickAdapter<ReciteEntryListVo, BaseViewHolder>(R.layout.qbank_item_recite) {
    public override fun convert(helper: BaseViewHolder?, item: ReciteEntryListVo) {
        fillRecite(helper, item)
    }

    protected fun fillRecite(helper: BaseViewHolder?, item: ReciteEntryListVo) {
        helper?.setText(R.id.tv_recite_name, item?.aiPointName)
        helper?.setText(R.id.tv_entry_count, item?.chidEntryNum.toString())
        helper?.setText(R.id.tv_rember_count, item?.chidEntryRemberNum.toString())
    }

}
