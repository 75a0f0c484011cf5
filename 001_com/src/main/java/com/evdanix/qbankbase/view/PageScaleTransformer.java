package com.evdanix.qbankbase.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Written for the second-level exam-point cards: the centre card at full size, its neighbours
 * shrunk and dimmed the farther they are from the centre (down to 85 % size and half alpha).
 */
public class PageScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
