/*
 * Forwards each scroll change the platform reports to one optional listener, passing itself with
 * the new and old offsets. The three constructors cover creation from code and from layout
 * inflation.
 */
package com.evdanix.specialarea.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener each scroll change.
 */
public class CustomScrollView extends ScrollView {
    /**
     * Only one listener at a time; setting it again replaces the old one, and null stops the
     * calls.
     */
    private OnScollChangedListener listener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the ScrollView's own handling is done before the listener
        // sees the new offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface OnScollChangedListener {
        void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
