/*
 * A RecyclerView view holder for a banner page whose whole item view is the image.
 */
package com.evdanix.posters.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 图片 holder
 */
public class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerImageHolder(@NonNull View view) {
        super(view);
        // The cast needs the item view itself to be an ImageView, not a layout that contains one.
        imageView = (ImageView) view;
    }
}
