package com.evdanix.qbankbase.view.titleview.tiku_data_view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;

import java.io.File;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoViewAcitivity extends QbankBaseActivity {
    static public String imageUriKey = "IMAGE_URI";
    PhotoDraweeView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_acitivity);
        photoView = (PhotoDraweeView) findViewById(R.id.photo_view);
        String imageUriStr = getIntent().getStringExtra(imageUriKey);
        if (TextUtils.isEmpty(imageUriStr)) {
            finish();
        } else {
            Uri uri = FrescoUtils.getUriByFile(new File(imageUriStr));
            photoView.setPhotoUri(uri);

            photoView.setMaximumScale(5f);
            photoView.setMediumScale(2.5f);
            //设置单击监听器
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }
}
