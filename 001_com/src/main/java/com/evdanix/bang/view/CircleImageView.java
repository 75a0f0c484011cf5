/*
 * Adds no behaviour of its own. Both constructors pass straight to the tool_core superclass, so
 * all drawing and sizing come from that class.
 */
package com.evdanix.bang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * “我的”页的圆形头像，同 tool_core 的 CircleImageView。
 */
public class CircleImageView extends com.evdanix.tool_core.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
