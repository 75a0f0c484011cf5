/*
 * Renders a list of recent purchase records into the view flipper of a FlashSaleView: each record
 * becomes an inflated row with an avatar and a time-stamped line naming the bought title, wired to
 * a BuyRecordClickListener, and the flipper then cycles through the rows. A null result list
 * leaves the flipper untouched, while an empty one hides it.
 */
package com.android.duia.flash.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import com.android.duia.flash.model.CommodityBuyRecordBean
import com.android.duia.flash.model.OrderBaseModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdanix.flash.R

import io.reactivex.functions.Consumer

import unnamed.PicUrlHelper3
import unnamed.TimeFormatter

/**
 * flashSaleView is public so the listeners created for each row can reach its Context.
 */
internal class BuyRecordConsumer<T>(val flashSaleView: FlashSaleView) :
    Consumer<OrderBaseModel<List<CommodityBuyRecordBean>>> {
    override fun accept(recordBean: OrderBaseModel<List<CommodityBuyRecordBean>>) {
        val resInfo = recordBean.resInfo
        if (null != resInfo) {
            if (resInfo.isNotEmpty()) {
                flashSaleView.findViewById<ViewFlipper>(R.id.view_flipper).visibility = View.VISIBLE
                // Old rows are removed first so a repeated call replaces the list instead of
                // appending to it.
                flashSaleView.findViewById<ViewFlipper>(R.id.view_flipper).removeAllViews()
                resInfo.forEach { bean ->
                    val view =
                        LayoutInflater.from(flashSaleView.context)
                            .inflate(R.layout.ssx_item_fun_paid_info, null)
                    val ivUser = view.findViewById<ImageView>(R.id.iv_item_paid_avatar)
                    val tvBookName = view.findViewById<TextView>(R.id.tv_item_paid_content)

                    Glide.with(ivUser)
                        .load(PicUrlHelper3.getPicUrl(bean.picUrl))
                        .apply(RequestOptions().centerCrop().placeholder(R.drawable.ssx_avatar_pla))
                        .into(ivUser)

                    tvBookName.text = bean.commodityTitle
                    val timeDescription = TimeFormatter.getDescriptionTime15(bean.buyTime)
                    val comTitleStr = "《" + bean.commodityTitle + "》"
                    val builder =
                        SpannableStringBuilder("$timeDescription  购买了$comTitleStr").apply {
                            // The span covers the last comTitleStr.length characters, so only the
                            // bracketed title is coloured: for a title AB, comTitleStr is 《AB》 and
                            // the final four characters take the colour.
                            setSpan(
                                ForegroundColorSpan(
                                    flashSaleView.resources.getColor(
                                        R.color.ssx_flash_book_name
                                    )
                                ),
                                length - comTitleStr.length, length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    // This replaces the plain title set above, so the row shows the time
                    // description followed by the coloured title.
                    tvBookName.text = builder

                    view.setOnClickListener(BuyRecordClickListener(bean, this))

                    flashSaleView.findViewById<ViewFlipper>(R.id.view_flipper).addView(view)
                }

                // Flipping starts only after all rows have been added.
                flashSaleView.findViewById<ViewFlipper>(R.id.view_flipper).startFlipping()
            } else {
                flashSaleView.findViewById<ViewFlipper>(R.id.view_flipper).visibility = View.GONE

            }
        }
    }

}
