/*
 * Loads a picture into a single image view that spans the view's width and grows as tall as the
 * picture's proportions need, so the scroll view scrolls it. The callback, if one is given, hears
 * the start, the failure or the success of each load.
 */
package com.evdanix.duiabang.view.big_picture_library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.ImageLoadCallback;

/**
 * Shows a (tall) picture from the net at the full width of the view, scrolling vertically, and
 * tells the callback how the load goes.
 */
public class BigView extends ScrollView {
    private final ImageView imageView;

    /**
     * The shorter constructors pass on to the three-argument one, which adds the image view.
     */
    public BigView(Context context) {
        this(context, null);
    }

    public BigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        // With adjusted bounds and a wrap_content height, the height follows the width at the
        // picture's own ratio. A 1000×4000 picture in a 360-px-wide view becomes 1440 px tall and
        // scrolls.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setNetUrl(String url, final ImageLoadCallback callback) {
        // The callback may be null, and then the load runs silently.
        if (callback != null) {
            callback.onStart();
        }
        Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoadFail(e);
                }
                // Returning false leaves Glide to go on with its usual failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    // No progress is reported while the picture loads, only 100 once it is ready.
                    callback.onLoadProgress(100);
                    callback.onLoadSucceed();
                }
                return false;
            }
        }).into(imageView);
    }
}
