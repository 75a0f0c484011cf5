/*
 * Reads three switches for the live screen: two come from the Android API level, and one comes
 * from the remote online-config key new_living_floatwindow_isopen.
 */
package duia.living.sdk.core.helper.common;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import unnamed.AppContextHolder5;

public class LivingOnlineHelper {

    public static boolean getLivingAuraIsOpen() {
        // True on API 24 and above.
        return Build.VERSION.SDK_INT > 23;
    }
    public static boolean getLivingFloatWindowIsOpen() {
        String configParams = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder5.context(), "new_living_floatwindow_isopen");
        Log.e("LivingOnlineHelper", "getLivingAuraTime: :" + configParams);
        // The floating window is off only when the value is exactly "false". Null, empty, "FALSE"
        // or any other text keeps it on.
        if (TextUtils.isEmpty(configParams) || !configParams.equals("false")) {
            return true;
        }
        return false;
    }

    public static int getLivingAuraTime() {
        // 10 on Android 8.0 (API 26) and later, 20 on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return 10;
        }
        return 20;
    }



}
