/*
 * Keeps at most one marker view per integer type in a map and shows each one as a child of this
 * frame layout. onMarker installs the view for a type: it takes any earlier view for that type off
 * the layout, asks the Marker to build a new one, and adds it only if one is returned. onEvent
 * then moves the stored view for a type. For autofocus, it centres that view on the first point
 * given.
 */
package com.evdanix.note.cameraview.markers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Shows marker user interface elements.
 */
public final class MarkerLayout extends FrameLayout {

    public static final int TYPE_AUTOFOCUS = 1;

    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, View> mViews = new HashMap<>();

    public MarkerLayout(@NonNull Context context) {
        super(context);
    }

    public void onEvent(int type, @NonNull PointF[] points) {
        View marker = mViews.get(type);
        if (marker == null) return;
        // Any running animation on the marker is stopped first, so it cannot keep changing the
        // view's position while it is being moved.
        marker.clearAnimation();
        if (type == TYPE_AUTOFOCUS) {
            final PointF point = points[0];
            // Centres the view on the point: for a view 100 wide and a point at x = 300, the
            // translation is 300 - 50 = 250. The array must hold at least one point.
            int x = (int) (point.x - marker.getWidth() / 2);
            int y = (int) (point.y - marker.getHeight() / 2);
            marker.setTranslationX(x);
            marker.setTranslationY(y);
        }
    }

    public void onMarker(int type, @Nullable Marker marker) {
        View view = mViews.get(type);
        if (view != null) {
            removeView(view);
        }
        if (marker == null) return;
        view = marker.onAttach(getContext(), this);
        // A marker may return no view, and then nothing is stored or added for this type.
        if (view != null) {
            mViews.put(type, view);
            addView(view);
        }
    }
}
