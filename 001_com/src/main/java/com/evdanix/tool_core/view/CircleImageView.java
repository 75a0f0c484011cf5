/*
 * Re-exports the round image view from the circleimageview library under this package; each of the
 * three constructors only forwards to the matching superclass constructor.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，同 de.hdodenhof.circleimageview.CircleImageView。
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
