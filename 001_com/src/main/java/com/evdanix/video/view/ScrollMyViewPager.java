/*
 * ViewPager whose scrollTo calls are dropped while a flag set by setScanScroll is false, so it
 * keeps its current offset. The flag starts true.
 */
package com.evdanix.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止滑动的ViewPager
 */
public class ScrollMyViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public ScrollMyViewPager(Context context) {
        super(context);
    }
    public ScrollMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Any scroll that goes through this method is ignored while scrolling is turned off.
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }

}
