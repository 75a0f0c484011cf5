// Stand-in for xUtils 2 (com.lidroid.xutils.BitmapUtils; xUtils is not served here): loads an image
// (URL or file path) into an ImageView, handed on to Glide; pause()/resume() hold and restart its
// requests while a list flings (see PauseOnScrollListener).
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class BitmapUtils {

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void display(ImageView container, String uri) {
        display(container, uri, null);
    }

    public void display(ImageView container, String uri, BitmapDisplayConfig displayConfig) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(container).load(uri);
        if (displayConfig != null && displayConfig.getBitmapMaxSize() != null) {
            request = request.override(displayConfig.getBitmapMaxSize().getWidth(), displayConfig.getBitmapMaxSize().getHeight());
        }
        if (displayConfig != null && displayConfig.getBitmapConfig() == android.graphics.Bitmap.Config.RGB_565) {
            request = request.format(DecodeFormat.PREFER_RGB_565);
        }
        request.into(container);
    }

    public void pause() {
        Glide.with(context).pauseRequests();
    }

    public void resume() {
        Glide.with(context).resumeRequests();
    }
}
