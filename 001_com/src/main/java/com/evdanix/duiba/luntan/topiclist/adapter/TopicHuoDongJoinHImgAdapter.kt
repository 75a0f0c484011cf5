/*
 * Fills a list row with one participant's avatar by loading each UsersListBean's picUrl into the
 * row's SimpleDraweeView, after passing it through
 * HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.facebook.drawee.view.SimpleDraweeView

class TopicHuoDongJoinHImgAdapter(imgUsersListBeans: List<TopicSpecial.UsersListBean>) : BaseQuickAdapter<TopicSpecial.UsersListBean, BaseViewHolder>(R.layout.lt_item_topic_huodong_head_img,imgUsersListBeans)  {
    override fun convert(helper: BaseViewHolder, imgUsersListBean: TopicSpecial.UsersListBean?) {
        // A null bean passes a null URL to the check. A missing view skips the load.
        helper.itemView?.run { findViewById<SimpleDraweeView>(R.id.lt_item_topic_huodong_head_img_sdv)?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imgUsersListBean?.picUrl)) }
    }

}
