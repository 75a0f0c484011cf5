/*
 * Fills the banner widget's image views with Fresco SimpleDraweeViews. The widget asks for a view,
 * then passes each item back to be shown with one scale type and placeholder.
 */
package com.example.ad_banner

import android.content.Context
import android.view.ViewGroup
import com.example.ad_banner.widget.banner.loader.ImageLoaderInterface
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.FilePathUtils
import unnamed.PageDefaults

class ADBannerImageLoader(
    private val aspectRatio: Float = 0f,
    private val placeholderResId: Int = PageDefaults.DEFAULT_PLACEHOLDER
) : ImageLoaderInterface<SimpleDraweeView> {

    override fun createImageView(context: Context): SimpleDraweeView {
        return SimpleDraweeView(context)
    }

    override fun displayImage(context: Context, path: Any, imageView: SimpleDraweeView) {
        // With a positive ratio, the height wraps and Fresco sets it from the width. For example,
        // a ratio of 2 on a 720px-wide view gives 360px. A ratio of zero or less makes the view
        // fill both dimensions.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (aspectRatio <= 0) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (aspectRatio > 0)
            imageView.aspectRatio = aspectRatio
        // The path must be an ADBanner, or the cast throws a ClassCastException.
        imageView.setImageURI(FilePathUtils.getFileUrl((path as ADBanner).image))
        val hierarchy = imageView.hierarchy
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
        hierarchy.setPlaceholderImage(placeholderResId)
        imageView.hierarchy = hierarchy
    }
}
