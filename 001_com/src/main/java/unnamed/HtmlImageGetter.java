package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image getter of the question texts: returns at once a drawable of the given size that stays
 * empty until the picture at the URL has loaded; it then draws the picture (tinted with the
 * given colour, if any) and the text view is redrawn.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;
    private final int width;
    private final int height;

    public HtmlImageGetter(TextView textView, Context context, int width, int height) {
        this.textView = textView;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public Drawable getDrawable(String source) {
        return load(source, null);
    }

    public Drawable getDrawable(String source, int tintColor) {
        return load(source, tintColor);
    }

    private Drawable load(String source, @Nullable Integer tintColor) {
        final UrlDrawable drawable = new UrlDrawable();
        drawable.setBounds(0, 0, width, height);
        try {
            Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable picture = new BitmapDrawable(context.getResources(), resource);
                    picture.setBounds(0, 0, width, height);
                    if (tintColor != null) {
                        picture.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
                    }
                    drawable.picture = picture;
                    textView.setText(textView.getText());
                    textView.invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (IllegalArgumentException e) {
            // A destroyed activity cannot load; the space stays empty.
        }
        return drawable;
    }

    /** Holds the loaded picture; draws nothing before it arrives. */
    static class UrlDrawable extends Drawable {
        Drawable picture;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (picture != null) {
                picture.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
