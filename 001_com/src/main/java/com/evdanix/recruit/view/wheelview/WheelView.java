package com.evdanix.recruit.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The recruit pickers' wheel, as their layouts name it: the same wheel as tool_core's
 * (items, selected position and item, selection listener).
 */
public class WheelView extends com.evdanix.tool_core.view.wheelview.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
