package duia.living.sdk.core.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The brightness of an activity's window on the 0..255 scale of the system setting: the player's
 * brightness gesture reads and sets it for the window only.
 */
public class LightnessControl {

    /** The window's own brightness, or the system brightness while the window follows it. */
    public static int GetLightness(Activity activity) {
        float own = activity.getWindow().getAttributes().screenBrightness;
        if (own >= 0) {
            return Math.round(own * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /** Sets the window's brightness, kept within 0..255. */
    public static void SetLightness(Activity activity, int value) {
        int lightness = Math.max(0, Math.min(255, value));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = lightness / 255f;
        activity.getWindow().setAttributes(params);
    }
}
