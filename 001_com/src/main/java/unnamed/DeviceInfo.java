package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id the quick login requests report: kept in QuickLoginPrefs, made once from a random
 * UUID.
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        QuickLoginPrefs prefs = QuickLoginPrefs.getInstance(context);
        String deviceId = prefs.getBitlibDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            prefs.setBitlibDeviceId(deviceId);
        }
        return deviceId;
    }
}
