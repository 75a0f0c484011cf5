/*
 * Binds each ReciteEntryListVo into one nqbank_item_recite row, showing aiPointName and the two
 * counts chidEntryNum and chidEntryRemberNum as text.
 */
package com.evdanix.qbank.ui.recite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbankbase.bean.ReciteEntryListVo

class QbankReciteListAdapter(): BaseQuickAdapter<ReciteEntryListVo, BaseViewHolder>(R.layout.nqbank_item_recite) {

    override fun convert(helper: BaseViewHolder, item: ReciteEntryListVo) {
        helper.setText(R.id.tv_recite_name,item.aiPointName)
        // The counts go through toString because setText given an Int would treat it as a string
        // resource id, not as text.
        helper.setText(R.id.tv_entry_count,item.chidEntryNum.toString())
        helper.setText(R.id.tv_rember_count,item.chidEntryRemberNum.toString())
    }
}
