/*
 * Draws a PosterShadowHelper with a red colour and radius 50 onto a 300 x 120 bitmap canvas and
 * reads the paint of the last round rect the canvas shadow recorded. Alpha 102 and a blue SRC_IN
 * filter set before the first draw must reach that paint, the filter as the same object; alpha 51
 * set afterwards must show in the next draw.
 */
package com.evdanix.posters.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The poster button's shadowed background: alpha and colour filter set on it, before its first draw
 * or between draws (as a fade does), are the ones it draws with.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterShadowHelperTest {

    @Test
    public void alphaAndColourFilterSetOnTheBackgroundAreDrawn() {
        PosterShadowHelper background = new PosterShadowHelper().setBackgroundColor(Color.RED).setRadius(50);
        ColorFilter filter = new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
        background.setBounds(0, 0, 300, 120);
        // The bitmap matches the bounds, so the whole background fits on the canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888));

        background.setAlpha(102);
        background.setColorFilter(filter);
        background.draw(canvas);
        assertEquals(102, shadowOf(canvas).getLastDrawnRoundRect().paint.getAlpha());
        assertSame(filter, shadowOf(canvas).getLastDrawnRoundRect().paint.getColorFilter());

        // Only alpha changes between the draws; the paint must pick it up on the second draw, as
        // during a fade.
        background.setAlpha(51);
        background.draw(canvas);
        assertEquals(51, shadowOf(canvas).getLastDrawnRoundRect().paint.getAlpha());
    }
}
