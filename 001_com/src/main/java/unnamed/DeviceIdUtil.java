package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent with requests: the Android id of this device and user, or "" if it cannot be read.
 */
public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable t) {
            return "";
        }
    }
}
