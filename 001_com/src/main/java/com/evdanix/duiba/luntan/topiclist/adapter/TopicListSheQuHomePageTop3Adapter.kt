/*
 * Binds each TopicGeneralTop3 entry to a summary card showing the title, the first image, a marker
 * when the item is highlighted, its topic time and a formatted reply count. Each field falls back
 * when the item or the value is null, so a null item gives an empty card. The one exception is the
 * image view, which must exist.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.NumberFormatUtil

/**
 * @see [com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter]
 */
@Deprecated("直接用TopicListAdapter就行，这个留着吧，说不定啥时候有用了呢")
class TopicListSheQuHomePageTop3Adapter constructor(datas : List<TopicGeneralTop3>) : BaseQuickAdapter<TopicGeneralTop3,BaseViewHolder>(R.layout.lt_topic_list_she_qu_home_page_top3, datas) {
    override fun convert(helper: BaseViewHolder, item: TopicGeneralTop3?) {
        val halfTextView = helper.itemView?.findViewById<TextView>(R.id.lt_item_topic_list_topic_title_tv)
        val halfImgView = helper.itemView?.findViewById<SimpleDraweeView>(R.id.lt_item_topic_list_home_page_top3_sdv)
        val halfJiaView = helper.itemView?.findViewById<TextView>(R.id.lt_item_topic_list_home_page_top3_jia_jing_tv)
        val halfDateTextView = helper.itemView?.findViewById<TextView>(R.id.lt_item_topic_list_send_topic_data_tv)
        val halfClickNumTextView = helper.itemView?.findViewById<TextView>(R.id.lt_item_topic_list_home_page_top3_reply_num_tv)
        val title = item?.title
        // Only the first image is used. A null or empty list gives an empty URL.
        val imgUrl = if (item?.imgs != null && item?.imgs!!.size > 0) item?.imgs?.get(0) else ""
        val isFinish = item?.isHightLight ?: false
        halfTextView?.text = title
        // The first entry of imgs may itself be null, so it falls back to an empty string here.
        halfImgView!!.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imgUrl ?: ""))
        // isHightLight decides the marker. A null item or a missing flag hides it.
        halfJiaView?.visibility = if (isFinish) View.VISIBLE else View.GONE
        halfDateTextView?.text = item?.getDuiaTopicTime()
        // A missing reply count is shown as 0, passed through NumberFormatUtil's formatNumberToW.
        halfClickNumTextView?.text = NumberFormatUtil().formatNumberToW(item?.replyNum ?: 0)
    }


}
