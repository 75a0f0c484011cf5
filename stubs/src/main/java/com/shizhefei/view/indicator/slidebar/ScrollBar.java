// Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view.indicator.slidebar.ScrollBar): the bar an Indicator draws
// under (or over) its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT
    }

    View getSlideView();

    Gravity getGravity();

    // The bar's height for a tab of the given height.
    int getHeight(int tabHeight);

    // The bar's width for a tab of the given width.
    int getWidth(int tabWidth);
}
