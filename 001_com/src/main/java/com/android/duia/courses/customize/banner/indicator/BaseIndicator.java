package com.android.duia.courses.customize.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.duia.courses.customize.banner.config.IndicatorConfig;

/**
 * Base of a banner's page indicator view: the indicator's config (page count, current page, sizes and colours,
 * sized from the screen density) and the paint its subclass draws the marks with.
 */
public class BaseIndicator extends View {

    protected IndicatorConfig config;
    protected Paint mPaint;

    public BaseIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        config = new IndicatorConfig();
        config.normalWidth = 5 * density;
        config.selectedWidth = 12 * density;
        config.indicatorSpace = 5 * density;
        config.height = (int) (3 * density);
        config.radius = 1.5f * density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(config.normalColor);
    }

    /** The config the banner updates (page count, current page) as its pages turn. */
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }
}
