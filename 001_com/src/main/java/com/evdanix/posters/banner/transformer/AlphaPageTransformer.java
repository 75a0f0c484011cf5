package com.evdanix.posters.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Description: pages fade as they move away from the centre, down to half opacity one page off.
 */
public class AlphaPageTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;

    private final float minAlpha;

    public AlphaPageTransformer() {
        this(DEFAULT_MIN_ALPHA);
    }

    public AlphaPageTransformer(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(minAlpha + (1f - minAlpha) * (1f - distance));
    }
}
