/*
 * Listens to the first image load of a pager page. On success it passes the image info, view and
 * full URL to the activity's loadSuccsess. On failure it swaps in a new controller for the full
 * URL, whose outcome ImageLoadedListener handles.
 */
package com.evdanix.duiba.duiabang_core.ShowBigImage;

import android.graphics.drawable.Animatable;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeView;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

//图片加载监听，加载失败时用原图地址重试
class RetryImageListener extends BaseControllerListener<ImageInfo> {
    final ShowImageArrayActivity.PhotoPagerAdapter adapter;
    final PhotoDraweeView imageView;
    final int position;

    RetryImageListener(ShowImageArrayActivity.PhotoPagerAdapter adapter2, PhotoDraweeView photoDraweeView, int position2) {
        adapter = adapter2;
        imageView = photoDraweeView;
        position = position2;
    }

    public void onFailure(final String id, Throwable throwable) {
        super.onFailure(id, throwable);
        PipelineDraweeControllerBuilder b = Fresco.newDraweeControllerBuilder();
        // The retry loads the URL built from the raw list entry, without the _sl rewriting that
        // instantiateItem applies.
        b.setUri(FrescoUtils.getUriByNetUrl(HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(adapter.activity.imageUrls.get(position))));
        // Handing over the old controller lets Fresco reuse it for the new request.
        b.setOldController(imageView.getController());
        b.setControllerListener(new ImageLoadedListener(this));
        imageView.setController(b.build());
    }

    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        adapter.activity.loadSuccsess(imageInfo, imageView, HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(adapter.activity.imageUrls.get(position)));
    }
}
