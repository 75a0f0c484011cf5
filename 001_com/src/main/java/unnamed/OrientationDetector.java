/*
 * Rounds the raw degrees from Android's OrientationEventListener to the nearest quarter turn and
 * reports a new value only when it differs from the previous one.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;

/**
 * Follows the device's orientation while enabled and reports it, rounded to 0, 90, 180 or 270
 * degrees, each time the rounded value changes.
 */
public class OrientationDetector {

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }

    private final OrientationEventListener eventListener;
    private OrientationListener listener;
    /**
     * Starts at 0, so a first reading that rounds to 0 is not reported.
     */
    private int orientation = 0;

    public OrientationDetector(@NonNull Context context) {
        eventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                // Adding 45 before the integer division rounds to the nearest multiple of 90, and
                // % 360 turns 360 back into 0: 44 gives 0, 46 gives 90 and 350 gives 0.
                int rounded = ((degrees + 45) / 90 * 90) % 360;
                if (rounded != orientation) {
                    orientation = rounded;
                    if (listener != null) listener.onOrientationChanged(rounded);
                }
            }
        };
    }

    public void setOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void enable() {
        // Listening starts only when the device can sense orientation; otherwise no callbacks ever
        // arrive.
        if (eventListener.canDetectOrientation()) eventListener.enable();
    }

    public void disable() {
        eventListener.disable();
    }
}
