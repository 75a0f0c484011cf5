/*
 * Shows each TopicGeneral as a row with title, content, time and group name. When a RemoveListener
 * is set, each row also gets an option button that opens an action sheet; its delete item asks for
 * confirmation and then hands the item's id and position to the listener. The adapter itself only
 * drops rows when removeSuccess or removeAllData is called.
 */
package com.evdanix.duiba.luntan.topiclist.ui.post.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.duiabang_core.view.ActionSheetDialog
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import unnamed.DialogHelper

class MyPostAdapter(context: Context, data: List<TopicGeneral>) : BaseQuickAdapter<TopicGeneral, BaseViewHolder>(R.layout.lt_activity_mine_my_post_item, data) {

    var context: Context = context
    var removeClickListener: RemoveListener? = null

    interface RemoveListener {
        /**
         * Receives the deleted item's id and its adapter position, which is the position
         * removeSuccess takes.
         */
        fun OnRemoveClickListener(id: Long, position: Int)
    }

    private fun openSelDialog(position: Int) {
        ActionSheetDialog(context).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue) {
                    // The id is read from mData when the user confirms, using the position
                    // captured when the button was tapped.
                    DialogHelper.showTwoChoseDialog(context, "取消", "确认", "确认删除？", false, { removeClickListener?.OnRemoveClickListener(mData[position].id, position) }, {})
                }
                .show()
    }

    private fun setDeleteBtnVisible(helper: BaseViewHolder?) {
        helper?.itemView?.findViewById<TextView>(R.id.option_ic)?.let {
            it.visibility = View.VISIBLE
            // The position is read at click time rather than bind time, so a recycled row reports
            // where it sits now.
            it.setOnClickListener { openSelDialog(helper?.position!!) }
        }

    }

    override fun convert(helper: BaseViewHolder, item: TopicGeneral?) {
        helper.setText(R.id.activity_mine_my_post_title_tv, item?.title)
        helper.setText(R.id.activity_mine_reply_me_content_tv, item?.content)
        helper.setText(R.id.activity_mine_my_post_time_tv, item?.getDuiaTopicTime())
        helper.setText(R.id.activity_mine_my_post_categary_tv, item?.groupName)
        // The delete button is only offered when someone handles removal
        if (removeClickListener != null) {
            setDeleteBtnVisible(helper)
        }
    }

    fun removeAllData() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun removeSuccess(position: Int) {
        // Later rows shift down by one, e.g. removing 2 of 5 rows makes the old row 3 become row
        // 2.
        mData.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setRemoveListener(removeClickListener: RemoveListener) {
        this.removeClickListener = removeClickListener
    }

}
