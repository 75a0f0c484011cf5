package com.evdanix.xn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat pages' root layout: the video module's keyboard-watching layout, whose listener the
 * chat pages name KeyboardStateListener.
 */
public class InputMethodLayout extends com.evdanix.video.view.InputMethodLayout {

    public InputMethodLayout(Context context) {
        super(context);
    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface KeyboardStateListener extends OnKeyboardsChangeListener {
    }
}
