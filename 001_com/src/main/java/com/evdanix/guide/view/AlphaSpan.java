/*
 * Fades span text by replacing the paint color's alpha byte with a clamped fraction;
 * setAlpha(0.5f) gives 127, so the color becomes 0x7F plus the original RGB.
 */
package com.evdanix.guide.view;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

class AlphaSpan extends CharacterStyle implements UpdateAppearance {

    private float alpha = 0f;

    public void setAlpha(float alpha) {
        this.alpha = Math.max(Math.min(alpha, 1f), 0f);
    }


    @Override
    public void updateDrawState(TextPaint tp) {
        int rgb = ((int) (255 * alpha) << 24) | (0x00FFFFFF & tp.getColor());
        tp.setColor(rgb);
    }

}
