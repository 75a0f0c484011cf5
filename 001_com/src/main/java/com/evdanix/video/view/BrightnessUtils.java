package com.evdanix.video.view;

import android.app.Activity;

import duia.living.sdk.core.utils.LightnessControl;

/**
 * The older video pages' brightness gesture: the window's brightness on the 0..255 scale, as
 * {@link LightnessControl} keeps it for the course player.
 */
public class BrightnessUtils {
    public static int getBrightness(Activity activity) {
        return LightnessControl.GetLightness(activity);
    }

    public static void setBrightness(Activity activity, int value) {
        LightnessControl.SetLightness(activity, value);
    }
}
