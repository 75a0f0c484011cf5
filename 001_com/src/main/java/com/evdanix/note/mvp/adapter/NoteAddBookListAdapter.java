/*
 * Binds each SearchBookBean to one note_item_note_add_book row, showing its name, publisher,
 * author and cover image. A null or empty name, publisher or author is shown as a fixed
 * placeholder instead, so a row never shows a blank field.
 */
package com.evdanix.note.mvp.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.note.R;
import com.evdanix.note.mvp.data.SearchBookBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NoteAddBookListAdapter extends BaseQuickAdapter<SearchBookBean,BaseViewHolder> {
    
    public NoteAddBookListAdapter(@Nullable List<SearchBookBean> data) {
        super(R.layout.note_item_note_add_book,data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, SearchBookBean item) {
        helper.setText(R.id.note_book_name, TextUtils.isEmpty(item.getName()) ? "未命名" : item.getName());
        // Publisher and author keep their label prefix and show "--" when the value is null or
        // empty.
        helper.setText(R.id.note_book_from, "出版： " + (TextUtils.isEmpty(item.getPublisher()) ? "--" : item.getPublisher()));
        helper.setText(R.id.note_book_author, "作者： " + (TextUtils.isEmpty(item.getAuthor()) ? "--" : item.getAuthor()));
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.note_sdv_bookcover);
        // The raw cover URL goes through the HttpUrlUtils helper, and its result is given to the
        // Fresco view, which loads the image.
        simpleDraweeView.setImageURI(HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(item.getBgPicUrl()));
    }
}
