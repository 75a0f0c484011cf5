package com.example.ad_banner.widget.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Makes the view for one banner page and shows a banner item in it.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
