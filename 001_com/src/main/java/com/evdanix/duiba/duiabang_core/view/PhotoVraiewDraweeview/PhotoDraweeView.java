/*
 * Extends the library's zoomable image view in two ways. update() sets the view's aspect ratio
 * from an image's pixel size, and a tap adapter turns the library's photo-tap events into
 * OneClickListener calls.
 */
package com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.relex.photodraweeview.OnPhotoTapListener;

/**
 * 可缩放的大图，同 me.relex.photodraweeview.PhotoDraweeView；加上单击回调和按图片尺寸定宽高比。
 */
public class PhotoDraweeView extends me.relex.photodraweeview.PhotoDraweeView {

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 图片加载完成后按图片宽高设置显示比例
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        // Zero or negative sizes are ignored. For example, 1080 by 720 gives a ratio of 1.5.
        if (imageInfoWidth > 0 && imageInfoHeight > 0) {
            setAspectRatio((float) imageInfoWidth / imageInfoHeight);
        }
    }

    /**
     * Replaces any photo-tap listener already set. A null listener still installs a tap handler,
     * one that does nothing.
     */
    public void setOnPhotoDraweeViewOneClickListener(final PhotoDraweeViewCallbacks.OneClickListener listener) {
        setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onOneClick();
                }
            }
        });
    }
}
