/*
 * Maps sensor angles to a requested screen orientation for an Activity context. Angles in the gaps
 * between the three bands are ignored, so the screen does not flip near a boundary. A change is
 * requested only when the band differs from the last one requested.
 */
package duia.living.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns the live room with the device while enabled: upright gives portrait, turned left or right
 * gives landscape or reverse landscape. Only when the system's auto-rotate is on.
 */
public class MyOrientoinListener extends OrientationEventListener {

    private final Context context;
    /**
     * Starts at -1, which none of the three requested values equals, so the first recognised band
     * always applies.
     */
    private int lastOrientation = -1;

    public MyOrientoinListener(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || !(context instanceof Activity)) {
            return;
        }
        if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            return;
        }
        int requested;
        // For example, 350° or 10° gives portrait, 90° gives reverse landscape and 270° gives
        // landscape. 45° falls in no band and leaves the orientation as it is.
        if (orientation > 340 || orientation < 20) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation > 70 && orientation < 110) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation > 250 && orientation < 290) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (requested != lastOrientation) {
            lastOrientation = requested;
            ((Activity) context).setRequestedOrientation(requested);
        }
    }
}
