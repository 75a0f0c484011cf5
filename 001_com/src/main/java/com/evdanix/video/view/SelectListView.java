package com.evdanix.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pinned-section list of the older player's full-screen lecture picker.
 */
public class SelectListView extends PinnedSectionListView {

    public SelectListView(Context context) {
        super(context);
    }

    public SelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
