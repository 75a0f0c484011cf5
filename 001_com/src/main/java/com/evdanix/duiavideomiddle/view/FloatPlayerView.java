package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The floating window's content: it holds the float player, and the paused frame while playback goes back to the
 * page (moveToFloatWindow). It is big when it is wider than half the screen.
 */
public class FloatPlayerView extends FrameLayout {

    public FloatPlayerView(Context context) {
        super(context);
    }

    public FloatPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isBig() {
        return getWidth() * 2 > getResources().getDisplayMetrics().widthPixels;
    }
}
