/*
 * Turns a click on one purchase-record row into a local broadcast whose bundle carries that
 * record's commodity id and type; the bean is fixed at construction, and the broadcaster's context
 * is taken from the consumer's view.
 */
package com.android.duia.flash.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.android.duia.flash.model.CommodityBuyRecordBean

import unnamed.LocalBroadcaster

internal class BuyRecordClickListener(
    private val bean: CommodityBuyRecordBean,
    private val consumer: BuyRecordConsumer<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent("FLASH_PAID_USER_JUMP_ACTION")
        val bundle = Bundle()
        bundle.putLong("PAID_COMMODITY_ID", bean.comId)
        bundle.putString("PAID_COMMODITY_TYPE", bean.type)
        intent.putExtra("FLASH_BUNDLE_NAME", bundle)
        LocalBroadcaster.getInstance(consumer.flashSaleView.context).sendBroadcast(intent)
    }
}
