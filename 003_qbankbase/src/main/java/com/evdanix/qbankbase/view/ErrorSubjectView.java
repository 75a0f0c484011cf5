/*
 * A SwipeMenuLayout that reports each smoothExpand, the animated opening of the swipe menu, to one
 * optional listener once the library's own expand has been started. Calling setOnExpandListener
 * replaces any earlier listener, and passing null turns reporting off.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * 专项练习 改变item状态
 */

public class ErrorSubjectView extends SwipeMenuLayout {
    private OnExpandListener mOnExpandListener;
    public interface OnExpandListener {
        void onExpand();
    }
    public ErrorSubjectView(Context context) {
        super(context);
    }

    public ErrorSubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorSubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.mOnExpandListener = onExpandListener;
    }

    @Override
    public void smoothExpand() {
        super.smoothExpand();
        // The listener is optional, so expanding still works when none has been set.
        if (mOnExpandListener != null) {
            mOnExpandListener.onExpand();
        }
    }
}
