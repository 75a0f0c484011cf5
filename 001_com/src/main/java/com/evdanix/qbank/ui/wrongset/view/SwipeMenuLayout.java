package com.evdanix.qbank.ui.wrongset.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding row of the wrong-set lists (content first, delete menu to its right): the swipe
 * menu row of com.mcxtzhang.swipemenulib, under the name the wrong-set layouts and adapters use.
 */
public class SwipeMenuLayout extends com.mcxtzhang.swipemenulib.SwipeMenuLayout {

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
