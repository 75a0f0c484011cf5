/*
 * Shows a topic's images as equal square tiles, sized so three fit across the screen between 15dp
 * side padding and two 4dp gaps. When the list holds exactly four images, both the constructor and
 * setNewData insert the NULL_IMG_URL sentinel at index 2. convert draws that sentinel as a plain
 * white drawable. In a three-per-row grid, the four images then sit two per row.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.ScreenUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mars.xlog.Log

class TopicOtherImgListAdapter(imgList: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.lt_item_topic_other_img, imgList) {

    //宽和高
    var PIC_WIDTH_HEIGHT = -5

    init {
        Log.d("TopicOtherImgListAdapter", "左右边距为 = $PIC_MARGIN")
        if (imgList.size == 4) {
            imgList.add(2, NULL_IMG_URL)
        }
        val screenWidth = ScreenUtil.getScreenWidth(ApplicationHelper.mAppContext)
        val dip = ScreenUtil.dip2px(ApplicationHelper.mAppContext, 15f)

        // Example: with a 1080px screen, where 15dp is 45px and 4dp is 12px, (1080 - 45 - 45 - 24)
        // / 3 gives 322px per side.
        PIC_WIDTH_HEIGHT = (screenWidth - dip - dip - PIC_MARGIN * 2) / 3
        Log.d("TopicOtherImgListAdapter", "PIC_WIDTH_HEIGHT = $PIC_WIDTH_HEIGHT")
    }


    override fun convert(helper: BaseViewHolder, imageUrl: String?) {
        // Each bind replaces the image view's layout params with a square of the computed side.
        helper.itemView?.findViewById<SimpleDraweeView>(R.id.lt_item_topic_other_img_sdv)?.layoutParams = ViewGroup.LayoutParams(PIC_WIDTH_HEIGHT, PIC_WIDTH_HEIGHT)

        // The sentinel is matched by string equality, so only the inserted placeholder entry gets
        // the white drawable.
        if (imageUrl != null && imageUrl == NULL_IMG_URL) {
            helper.itemView?.run {
                (findViewById<SimpleDraweeView>(R.id.lt_item_topic_other_img_sdv))?.setImageURI(android.net.Uri.parse("res:///" + R.drawable.lt_topic_list_bg_white))
            }
        } else {
            helper.itemView?.run {
                (findViewById<SimpleDraweeView>(R.id.lt_item_topic_other_img_sdv))?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imageUrl))
            }
        }
    }

    override fun setNewData(imgList: MutableList<String>?) {
        // Applies the same rule as the constructor, so replaced data also gets the blank slot. The
        // caller's list is changed in place.
        if (imgList != null && imgList.size == 4) {
            imgList.add(2, NULL_IMG_URL)
        }
        super.setNewData(imgList)
    }


    /**
     * Both values are read through ApplicationHelper.mAppContext when the class is first used, so
     * that context must already be set by then.
     */
    companion object {
        //空的图片地址的意思
        val NULL_IMG_URL = "PM says the location should be blank"

        //左右两边的边距
        val PIC_MARGIN = ScreenUtil.dip2px(ApplicationHelper.mAppContext, 4f)
    }
}
