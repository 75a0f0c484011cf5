/*
 * Binds the book grid. The first position is always a fixed "add" tile. Every other position shows
 * a book's cover, its name and its note page count. Visibility is set in every branch because
 * holders are recycled between the two kinds of tile.
 */
package com.evdanix.note.mvp.adapter

import android.annotation.TargetApi
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.note.R
import com.evdanix.note.mvp.data.BookBean
import com.facebook.drawee.view.SimpleDraweeView

class BookAdapter(datas: List<BookBean>) : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.note_item_book, datas) {

    @TargetApi(23)
    override fun convert(helper: BaseViewHolder, item: BookBean) {
        // The branch depends on layoutPosition, not on the item. At position 0 the item's data is
        // never read.
        when (helper.layoutPosition ) {
            0 -> {
                helper.getView<SimpleDraweeView>(R.id.note_iv_book).hierarchy.setPlaceholderImage(R.color.bang_color3)
                helper.getView<SimpleDraweeView>(R.id.note_iv_book).setImageURI("res:///${R.color.bang_color3}")
                helper.getView<TextView>(R.id.note_book_name).visibility = View.GONE
                helper.getView<SimpleDraweeView>(R.id.note_book_overlay).visibility = View.VISIBLE
                helper.getView<SimpleDraweeView>(R.id.note_book_overlay).setImageURI("res:///${R.drawable.note_book_add_default}")
                helper.getView<TextView>(R.id.note_book_num).visibility = View.GONE
            }
            else -> {
                helper.getView<TextView>(R.id.note_book_name).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.note_book_num).visibility = View.VISIBLE
                // A non-empty cover URL goes through HttpUrlUtils before it is loaded. Otherwise
                // the empty or null value is set, and the default placeholder is installed.
                if (!TextUtils.isEmpty(item.bgPicUrl))
                    helper.getView<SimpleDraweeView>(R.id.note_iv_book).setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(item.bgPicUrl))
                else {
                    helper.getView<SimpleDraweeView>(R.id.note_iv_book).setImageURI(item.bgPicUrl)
                    helper.getView<SimpleDraweeView>(R.id.note_iv_book).hierarchy.setPlaceholderImage(R.drawable.note_default_img)
                }
                // A null or empty name falls back to "未知图书".
                helper.setText(R.id.note_book_name, if (item.name.isNullOrEmpty()) "未知图书" else item.name)
                helper.getView<SimpleDraweeView>(R.id.note_book_overlay).visibility = View.GONE
                helper.getView<TextView>(R.id.note_book_num).text = "${item.noteTotalPage}"
                // The count text is always filled in. An item whose id converts to 0 hides it, and
                // this overrides the VISIBLE set earlier in the same branch.
                if (item.id.toInt() == 0) {
                    helper.getView<TextView>(R.id.note_book_num).visibility = View.GONE
                } else {
                    helper.getView<TextView>(R.id.note_book_num).visibility = View.VISIBLE
                }
            }
        }
    }
}
