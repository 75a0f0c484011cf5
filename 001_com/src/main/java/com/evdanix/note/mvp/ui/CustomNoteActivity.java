/*
 * Shows one note taken from the start intent. The book name, page number and picture go into plain
 * views, and the excerpt and note text go into editable fields. All of this is filled once in
 * handleView, and business does nothing.
 */
package com.evdanix.note.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.duiba.duiabang_core.baseui.BaseActivity;
import com.evdanix.note.R;
import com.evdanix.note.mvp.data.NoteDetailBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * The note page for a photographed or existing page: the book, the page's picture, its excerpt
 * (the recognised text after OCR) and the note's text, the last two editable.
 */
public class CustomNoteActivity extends BaseActivity {

    public static final String KEY_NOTE = "noteDetailBean";

    private NoteDetailBean note;

    public static void startActivity(Context context, NoteDetailBean note) {
        Intent intent = new Intent(context, CustomNoteActivity.class);
        intent.putExtra(KEY_NOTE, note);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.note_activity_custom_note;
    }

    @Override
    public void handleView() {
        note = (NoteDetailBean) getIntent().getSerializableExtra(KEY_NOTE);
        // A missing extra gives an empty note, so the getters below are called on an object and
        // not on null.
        if (note == null) note = new NoteDetailBean();
        findViewById(R.id.custom_note_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.custom_note_book)).setText(note.getBookName());
        // A negative page number leaves the page view with its text from the layout.
        if (note.getPageNo() >= 0) {
            ((TextView) findViewById(R.id.custom_note_page)).setText(String.valueOf(note.getPageNo()));
        }
        SimpleDraweeView picture = findViewById(R.id.custom_note_picture);
        String picUrl = note.getPicUrl();
        if (TextUtils.isEmpty(picUrl)) {
            picture.setVisibility(View.GONE);
        } else {
            // A value starting with "/" is taken as a path on the device and made into a file Uri;
            // any other value is parsed as it stands.
            picture.setImageURI(picUrl.startsWith("/") ? Uri.fromFile(new File(picUrl)) : Uri.parse(picUrl));
        }
        ((EditText) findViewById(R.id.custom_note_digest)).setText(note.getDigest());
        ((EditText) findViewById(R.id.custom_note_content)).setText(note.getContent());
    }

    @Override
    public void business() {
    }
}
