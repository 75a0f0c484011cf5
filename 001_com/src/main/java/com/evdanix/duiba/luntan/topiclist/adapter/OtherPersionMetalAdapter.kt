/*
 * Binds each GoodsDetail to one list row by loading its imgUrl into the row's SimpleDraweeView,
 * after passing the URL through HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.facebook.drawee.view.SimpleDraweeView

class OtherPersionMetalAdapter (goodsDetail: List<GoodsDetail>) : BaseQuickAdapter<GoodsDetail, BaseViewHolder>
    (R.layout.lt_item_other_persion_metal,goodsDetail) {

    override fun convert(helper: BaseViewHolder, goodsDetail: GoodsDetail?) {
        helper.itemView?.run {
            // If the view is missing, the load is skipped. A null item passes a null URL to the
            // check.
            findViewById<SimpleDraweeView>(R.id.lt_other_persion_metal_sdv)?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(goodsDetail?.imgUrl))
        }
    }
}
