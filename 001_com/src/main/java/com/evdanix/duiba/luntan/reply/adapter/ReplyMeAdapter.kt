package com.evdanix.duiba.luntan.reply.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.reply.view.ItemSlideHelper
import com.evdanix.duiba.luntan.sendtopic.view.FaceEdiText
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe

/**
 * 展示回复我的列表的Adapter
 */
class ReplyMeAdapter(var context: Context, data: List<TopicGeneralRelyMe>) :
    BaseQuickAdapter<TopicGeneralRelyMe, BaseViewHolder>(R.layout.lt_item_mine_reply_me_item, data), ItemSlideHelper.SlideCallback {

    private var recyclerView: RecyclerView? = null
    var removeClickListener: RemoveClickListener? = null


    override fun convert(helper: BaseViewHolder, item: TopicGeneralRelyMe?) {

        val expressionString = FaceEdiText.getExpressionString(mContext, item?.replyContent)
        helper.setText(R.id.activity_mine_reply_me_content_tv, expressionString)
        helper.setText(R.id.activity_mine_reply_me_time_tv, item?.duiaTopicTime)
        // The red dot shows only for items whose isRead is 0; a null item hides it.
        helper.setVisible(R.id.activity_mine_reply_me_reddot_sdv, (item != null && item.isRead == 0))
        var tvDelete = helper.itemView?.findViewById<TextView>(R.id.tv_delete)
        tvDelete?.setOnClickListener {
            // The position is read when tapped, not when bound, so it reflects later removals; it
            // can be NO_POSITION while the item is being removed.
            removeData(helper.adapterPosition)
        }
    }

    override fun getHorizontalRange(holder: RecyclerView.ViewHolder): Int {
        val itemView = holder.itemView
        if (itemView is LinearLayout) {
            // 第二个子View（删除按钮）的宽度即可滑动范围
            return itemView.getChildAt(1).layoutParams.width
        }
        return 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Each attach adds a new slide listener; attaching to several lists keeps only the last
        // list for hit-testing.
        this.recyclerView?.addOnItemTouchListener(ItemSlideHelper(recyclerView.context, this))
    }

    override fun findTargetView(x: Float, y: Float): View? {
        return recyclerView?.findChildViewUnder(x, y)
    }

    override fun getChildViewHolder(childView: View): RecyclerView.ViewHolder? {
        return recyclerView?.getChildViewHolder(childView)
    }


    interface RemoveClickListener {
        fun OnRemoveClickListener(id: Long, position: Int)
    }

    /**
     * 调用接口删除动态
     */
    fun removeData(position: Int) {
        // This only asks the listener to delete on the server; the row stays until removeSuccess
        // is called with the same position.
        removeClickListener?.OnRemoveClickListener(mData[position].id, position)
    }

    /**
     * 动态删除成功
     */
    fun removeSuccess(position: Int) {
        // Position must still match the list, since any earlier removal shifts later indices.
        mData.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setRemoveListener(removeClickListener: RemoveClickListener) {
        this.removeClickListener = removeClickListener
    }

    fun removeAllData() {
        mData.clear()
        // A full refresh is used because every row goes at once.
        notifyDataSetChanged()
    }

}
