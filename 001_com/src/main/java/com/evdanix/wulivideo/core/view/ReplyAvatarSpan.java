/*
 * Reserves a square for the icon in the line, as wide as the font is tall, and draws the bitmap
 * there once Glide delivers it. getSize does not depend on the bitmap, so the text's layout is the
 * same before and after the load. Until the bitmap arrives, or after Glide clears it, draw paints
 * nothing, leaving a blank square.
 */
package com.evdanix.wulivideo.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Draws the replied-to user's level icon in place of the marker text of a reply, a square as high
 * as the text; the icon is loaded from its address and the text view redrawn once it arrives.
 */
public class ReplyAvatarSpan extends ReplacementSpan {

    private final TextView textView;
    private Bitmap icon;

    public ReplyAvatarSpan(Context context, String url, TextView textView) {
        this.textView = textView;
        // With no address nothing is loaded, so icon stays null and the span only keeps its blank
        // room.
        if (url == null || url.isEmpty()) {
            return;
        }
        // The application context ties the request to the application rather than to the showing
        // page.
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                icon = resource;
                // The span's width is unchanged, so only a redraw is needed for draw to run again,
                // now with the bitmap.
                ReplyAvatarSpan.this.textView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide may reuse a cleared bitmap, so the reference is dropped and draw goes back
                // to painting nothing.
                icon = null;
            }
        });
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Copying the font's own metrics keeps the line exactly as tall as plain text would make
        // it.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        // The ascent is negative, so with ascent -30 and descent 8 the span is 38 px wide.
        return metrics.descent - metrics.ascent;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (icon == null) {
            return;
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        float size = metrics.descent - metrics.ascent;
        // The top is the baseline plus the ascent; with y 100 and ascent -30 the square runs from
        // 70 to 108.
        RectF dst = new RectF(x, y + metrics.ascent, x + size, y + metrics.ascent + size);
        // The whole bitmap is scaled into the square, whatever its own aspect ratio.
        canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()), dst, paint);
    }
}
