// Stand-in for the project's private image loader library (com.belvivan.ImageLoader; no registry serves it):
// loads a URL into an ImageView through the served Glide, showing the given drawable until it arrives and if
// it fails.
package com.belvivan;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void loadImage(String url, ImageView view, int placeholderRes) {
        Glide.with(view.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(view);
    }
}
