/*
 * A TextView that draws its text with one typeface loaded from the app's assets. Static fields
 * hold the typeface so every instance in the process shares it. If loading throws, all instances
 * keep the default typeface.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 用图标字体（assets/iconfont.ttf）显示文字的 TextView，文字为图标的编码；没有这个字体文件时按普通文字显示。
 */
public class IconFontTextView extends AppCompatTextView {

    private static Typeface iconFont;
    private static boolean iconFontLoaded;

    public IconFontTextView(Context context) {
        super(context);
        applyIconFont(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconFont(context);
    }

    private void applyIconFont(Context context) {
        // The flag is set before the load is attempted, so a failed load is not retried by later
        // instances. The application context is used because the typeface is held in a static
        // field.
        if (!iconFontLoaded) {
            iconFontLoaded = true;
            try {
                iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                iconFont = null;
            }
        }
        if (iconFont != null) {
            setTypeface(iconFont);
        }
    }
}
