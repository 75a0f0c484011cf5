/*
 * Binds note search results. Each row shows the book cover, the book name and the note content.
 * Server <highlight> tags are turned into blue font tags and shown through HtmlTextView. Only the
 * row in the final position hides its divider line.
 */
package com.evdanix.note.mvp.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.note.R
import com.evdanix.note.mvp.data.SearchBean
import com.facebook.drawee.view.SimpleDraweeView
import org.sufficientlysecure.htmltextview.HtmlTextView

class NoteListAdapter(datas: List<SearchBean>) : BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.note_note_rv_item) {
    override fun convert(helper: BaseViewHolder, item: SearchBean) {
        // A non-empty bookPicUrl is completed through HttpUrlUtils before loading. A null or empty
        // value is passed as is.
        helper.getView<SimpleDraweeView>(R.id.note_sdv_notecover).setImageURI(
                if (!item.bookPicUrl.isNullOrEmpty()) {
                    HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(item.bookPicUrl)
                } else {
                    item.bookPicUrl
                })
        if (!item.bookName.isNullOrEmpty()) {
            // The tags are replaced ignoring case. For example, "<highlight>Go</HIGHLIGHT>"
            // becomes "<font color='#4880FF'>Go</font>".
            val bname = item.bookName.replace("<highlight>", "<font color='#4880FF'>", true).replace("</highlight>", "</font>", true)
            if (bname.isNotEmpty()) {
                helper.getView<HtmlTextView>(R.id.note_tv_notename).setHtml(bname)
            } else {
                helper.setText(R.id.note_tv_notename, item.bookName)
            }
        } else {
            // A null or empty book name shows the "书名：--" fallback instead.
            helper.setText(R.id.note_tv_notename, "书名：--")
        }
        // With empty content the text is cleared, so a recycled row does not keep the previous row's
        // text.
        if (!item.content.isNullOrEmpty()) {
            // The content gets the same highlight-to-font rewrite as the book name.
            val content = item.content.replace("<highlight>", "<font color='#4880FF'>", true).replace("</highlight>", "</font>", true)
            if (content.isEmpty()) {
                helper.setText(R.id.note_tv_content, item.content)
            } else {
                helper.getView<HtmlTextView>(R.id.note_tv_content).setHtml(content)
            }
        } else {
            helper.setText(R.id.note_tv_content, "")
        }
        // Both branches set the visibility, so a recycled holder takes on the right divider state
        // for its new position.
        if (helper.layoutPosition == itemCount - 1) {
            helper.getView<View>(R.id.divider_line).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.divider_line).visibility = View.VISIBLE
        }
    }
}
