/*
 * A FrameLayout that always holds one centered, wrap-content ProgressBar, added in the
 * two-argument constructor, which the one-argument constructor reaches by passing null attributes.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中视图：居中转圈，加载结束由调用方隐藏。
 */
public class ProgressLoadingView extends FrameLayout {

    public ProgressLoadingView(Context context) {
        this(context, null);
    }

    public ProgressLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
