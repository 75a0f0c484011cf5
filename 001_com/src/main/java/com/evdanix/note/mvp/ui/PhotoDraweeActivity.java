package com.evdanix.note.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeView;

import java.io.File;

/**
 * A note's picture on its own, zoomable (the note detail page opens it with the picture's
 * address); a tap closes it. A picture still on the device (as the detail page tells them
 * apart) is shown from its file.
 */
public class PhotoDraweeActivity extends AppCompatActivity {

    private static final String EXTRA_PIC_URL = "pic_url";

    public static void startActivity(Context context, String picUrl) {
        Intent intent = new Intent(context, PhotoDraweeActivity.class);
        intent.putExtra(EXTRA_PIC_URL, picUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoDraweeView photoView = new PhotoDraweeView(this);
        photoView.setBackgroundColor(Color.BLACK);
        setContentView(photoView);
        String picUrl = getIntent().getStringExtra(EXTRA_PIC_URL);
        if (picUrl != null && !picUrl.isEmpty()) {
            Uri uri = picUrl.contains("storage/emulated/0")
                    ? Uri.fromFile(new File(picUrl))
                    : Uri.parse(HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(picUrl));
            photoView.setPhotoUri(uri);
        }
        photoView.setOnPhotoDraweeViewOneClickListener(this::finish);
    }
}
