/*
 * Data-binding adapter that lets a layout set an imgurl attribute on a Fresco SimpleDraweeView,
 * which then loads that URI.
 */
package com.evdanix.bang.binding.simpleDraweeView;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewAdapter {

    /**
     * 加载网络图片
     */
    @BindingAdapter(value = {"imgurl"}, requireAll = false)
    public static void setImageUrl(SimpleDraweeView imageView, String url) {
        imageView.setImageURI(url);
    }
}
