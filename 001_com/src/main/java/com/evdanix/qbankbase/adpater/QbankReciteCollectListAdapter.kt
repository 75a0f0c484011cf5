/*
 * Fills a recite collection row by setting its name text to the item's threePointName; convert
 * only forwards to the protected fillReciteCollect.
 */
package com.evdanix.qbankbase.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.ReciteCollectListItemVo

class QbankReciteCollectListAdapter():BaseQuickAdapter<ReciteCollectListItemVo,BaseViewHolder>(R.layout.qbank_item_recite_collect) {

    public override fun convert(helper: BaseViewHolder?, item: ReciteCollectListItemVo) {
        fillReciteCollect(helper, item)
    }

    protected fun fillReciteCollect(helper: BaseViewHolder?, item: ReciteCollectListItemVo) {
        helper?.setText(R.id.tv_recite_name,item?.threePointName)
    }
}
