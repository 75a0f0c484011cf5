package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * Device state checks.
 */
public class DeviceStateUtils {

    /**
     * True when the device is in doze (idle) mode; doze exists from Android 6.0.
     */
    public static boolean isDeviceIdle(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isDeviceIdleMode();
    }
}
