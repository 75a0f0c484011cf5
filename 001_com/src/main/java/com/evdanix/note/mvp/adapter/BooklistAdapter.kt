/*
 * Binds book search results. Each row shows a cover, a name, an author and a publisher. Server
 * <highlight> tags are rewritten into blue font tags and rendered as HTML by HtmlTextView. A null
 * or empty field shows a "--" placeholder after its label. Only the row in the last position hides
 * its divider.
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

class BooklistAdapter(datas: List<SearchBean>) : BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.note_book_rv_item, datas) {

    override fun convert(helper: BaseViewHolder, item: SearchBean) {
        helper.getView<SimpleDraweeView>(R.id.note_sdv_bookcover).setImageURI(
                if (!item.bgPicUrl.isNullOrEmpty()) {
                    HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(item.bgPicUrl)
                } else {
                    item.bgPicUrl
                })
        if (!item.name.isNullOrEmpty()) {
            // Both replacements ignore case, so "<HIGHLIGHT>Go</highlight>" becomes "<font
            // color='#4880FF'>Go</font>".
            val name = item.name.replace("<highlight>", "<font color='#4880FF'>", true).replace("</highlight>", "</font>", true)
            if (name.isNotEmpty()) {
                helper.getView<HtmlTextView>(R.id.note_book_name).setHtml(name)
            } else {
                helper.setText(R.id.note_book_name, item.name)
            }
        } else {
            helper.setText(R.id.note_book_name, "书名：--")
        }
        if (!item.author.isNullOrEmpty()) {
            // The author gets the same highlight rewrite, and the "作者：" label goes in front of the
            // HTML.
            val author = item.author.replace("<highlight>", "<font color='#4880FF'>", true).replace("</highlight>", "</font>", true)
            if (author.isNotEmpty()) {
                helper.getView<HtmlTextView>(R.id.note_book_author).setHtml("作者：" + author)
            } else {
                helper.setText(R.id.note_book_author, "作者：" + item.author)
            }
        } else {
            helper.setText(R.id.note_book_author, "作者：--")
        }
        if (!item.publisher.isNullOrEmpty()) {
            // Same rewrite for the publisher. Here the branches are written in the opposite order
            // to the name and author ones.
            val publisher = item.publisher.replace("<highlight>", "<font color='#4880FF'>", true).replace("</highlight>", "</font>", true)
            if (publisher.isEmpty()) {
                helper.setText(R.id.note_book_from, "出版：" + item.publisher)
            } else {
                helper.getView<HtmlTextView>(R.id.note_book_from).setHtml("出版：" + publisher)
            }
        } else {
            helper.setText(R.id.note_book_from, "出版：--")
        }

        // The position is compared with itemCount, the adapter's total count. Both branches set
        // the visibility, so a recycled holder never keeps the wrong divider state.
        if (helper.layoutPosition == itemCount - 1) {
            helper.getView<View>(R.id.divider_line).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.divider_line).visibility = View.VISIBLE
        }

    }

}
