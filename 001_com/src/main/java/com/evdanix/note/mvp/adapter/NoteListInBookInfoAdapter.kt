/*
 * Binds the notes of one book. A note with no text is shown as a picture only. Other notes show an
 * optional cover and expandable digest/content text. The expanded state lives on the NoteBean: the
 * listener writes it there, and a delayed resetState restores it after binding. Tapping the text
 * opens NoteDetailActivity, and each row also shows the page number and the update time.
 */
package com.evdanix.note.mvp.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.note.R
import com.evdanix.note.mvp.data.NoteBean
import com.evdanix.note.mvp.ui.NoteDetailActivity
import com.evdanix.note.mvp.widget.TextViewExpandableAnimation
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.covert2Date

class NoteListInBookInfoAdapter(datas: List<NoteBean>)
    : BaseQuickAdapter<NoteBean, BaseViewHolder>(R.layout.note_bookinfo_rv_item, datas) {
    override fun convert(helper: BaseViewHolder, item: NoteBean) {
        // When digest and content are both null or empty, the picture goes into
        // note_sdv_notecover_resct. Otherwise that view is hidden, and the regular cover shows
        // only when picUrl is non-empty.
        if (item.digest.isNullOrEmpty() && item.content.isNullOrEmpty()) {
            helper.getView<SimpleDraweeView>(R.id.note_sdv_notecover).visibility = View.GONE
            helper.getView<SimpleDraweeView>(R.id.note_sdv_notecover_resct).visibility = View.VISIBLE
            helper.getView<SimpleDraweeView>(R.id.note_sdv_notecover_resct)
                    .setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(item.picUrl))
        } else {
            helper.getView<SimpleDraweeView>(R.id.note_sdv_notecover_resct).visibility = View.GONE
            if (item.picUrl.isNullOrEmpty()) {
                helper.getView<SimpleDraweeView>(R.id.note_sdv_notecover).visibility = View.GONE
            } else {
                helper.getView<SimpleDraweeView>(R.id.note_sdv_notecover).visibility = View.VISIBLE
                helper.getView<SimpleDraweeView>(R.id.note_sdv_notecover)
                        .setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(item.picUrl))
            }
        }
        helper.getView<TextViewExpandableAnimation>(R.id.note_tv_detail).setText(item.digest, item.content)
        // The tag records which item this holder was last bound to. The delayed check compares
        // against it by identity.
        helper.itemView.setTag(R.id.note_tv_detail, item)
        if (!(item.digest.isNullOrEmpty() && item.content.isNullOrEmpty())) {
            // The delayed call keeps item and holder; it only restores the state while the holder
            // still shows that item.
            helper.itemView.postDelayed({
                if (helper.itemView.getTag(R.id.note_tv_detail) === item) {
                    helper.getView<TextViewExpandableAnimation>(R.id.note_tv_detail)
                            .resetState(item.isexpand, item.digest, item.content)
                }
            }, 100)
        }
        // Each bind replaces the listener, so expansion changes are saved into the current item's
        // isexpand. The delayed resetState reads that value back on the next bind.
        helper.getView<TextViewExpandableAnimation>(R.id.note_tv_detail)
                .setOnStateChangeListener(object : TextViewExpandableAnimation.OnStateChangeListener {
                    override fun onStateChange(openOrClose: Boolean) {
                        item.isexpand = openOrClose
                    }
                })
        // Tapping the text opens NoteDetailActivity for this row's item, using the adapter's
        // mContext.
        helper.getView<TextViewExpandableAnimation>(R.id.note_tv_detail)
                .setOnClickListener { NoteDetailActivity.startActivity(mContext, item) }
        // The page number is shown as "第N页", e.g. pageNo 12 gives "第12页".
        helper.setText(R.id.note_tv_pagenum, "第" + item.pageNo + "页")
        // updateTime is converted with the pattern "yyyy/MM/dd   HH:mm:ss", which has three spaces
        // between the date and the time.
        helper.setText(R.id.note_tv_time, item.updateTime.covert2Date("yyyy/MM/dd   HH:mm:ss"))
    }
}
