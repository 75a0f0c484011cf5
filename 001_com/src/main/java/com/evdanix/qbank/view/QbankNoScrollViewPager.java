package com.evdanix.qbank.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evdanix.tool_core.view.NoScrollViewPager;

/**
 * The wrong-question pager: tool_core's NoScrollViewPager, switched by "no scroll" (while the
 * export mode is on, the pages cannot be swiped).
 */
public class QbankNoScrollViewPager extends NoScrollViewPager {

    public QbankNoScrollViewPager(Context context) {
        super(context);
    }

    public QbankNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        setScroll(!noScroll);
    }
}
