package com.evdanix.bang.view.pagerIndicator;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The home feed's load-more footer: the plain footer's spinner and state text under the list.
 */
public class HomeRecommendLoadMoreFooter extends ClassicsFooter {

    public HomeRecommendLoadMoreFooter(Context context) {
        super(context);
    }

    public HomeRecommendLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
