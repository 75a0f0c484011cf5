package com.evdanix.note.cameraview.markers;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * See {@link Marker}.
 */
public interface AutoFocusMarker extends Marker {

    /**
     * Called when an autofocus operation is triggered at a pair of
     * coordinates. Use this method to react to those triggers.
     *
     * @param trigger how the AF was triggered
     * @param point where AF happened
     */
    void onAutoFocusStart(@NonNull AutoFocusTrigger trigger, @NonNull PointF point);

    /**
     * When the autofocus operation ends, this method will be called.
     *
     * @param trigger how the AF was triggered
     * @param isSuccessful whether AF was successful or not
     * @param point where AF happened
     */
    void onAutoFocusEnd(@NonNull AutoFocusTrigger trigger, boolean isSuccessful, @NonNull PointF point);
}
