/*
 * Binds a list of VideoAdBean items into the item_ending_ad row layout, showing each ad's picture
 * and title.
 */
package com.evdanix.duiavideomodule.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.net.UrlManager.toPicUrl
import com.evdanix.duiavideomodule.R
import com.facebook.drawee.view.SimpleDraweeView

class BottomAdAdapter(datas: MutableList<VideoAdBean>,) : BaseQuickAdapter<VideoAdBean, BaseViewHolder>(
    R.layout.item_ending_ad, datas) {
    override fun convert(viewholder: BaseViewHolder, item: VideoAdBean?) {
        if (item != null) {
    val sdvImg = viewholder.getView<SimpleDraweeView>(R.id.sdv_img)
            // The image address goes through toPicUrl before Fresco loads it, and the safe-call
            // chain passes null when the item has no image URL.
            sdvImg.setImageURI(item?.getImgUrl()?.toPicUrl())
            viewholder.getView<TextView>(R.id.tv_ad_name)?.text=item?.getTitle()
        }
    }
}
