/*
 * Listener for the reload that RetryImageListener starts after a failed first load. On success it
 * reports to the activity the same way, and because it has no onFailure of its own, a second
 * failure starts no further retry.
 */
package com.evdanix.duiba.duiabang_core.ShowBigImage;

import android.graphics.drawable.Animatable;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageLoadedListener extends BaseControllerListener<ImageInfo> {
    final RetryImageListener retryListener;

    ImageLoadedListener(RetryImageListener retryListener) {
        this.retryListener = retryListener;
    }

    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);

        final ShowImageArrayActivity.PhotoPagerAdapter adapter = retryListener.adapter;
        // Adapter, view and position come from the listener that started the retry.
        adapter.activity.loadSuccsess(imageInfo, retryListener.imageView, HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(adapter.activity.imageUrls.get(retryListener.position)));
    }
}
