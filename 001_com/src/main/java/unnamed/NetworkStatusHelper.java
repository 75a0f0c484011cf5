/*
 * Reports the device's mobile data status from three checks: airplane mode, SIM presence and the
 * mobile data switch. getSimStatusText and isCellularDataAvailable evaluate them in that order, so
 * when airplane mode is on, the SIM and the data switch are not queried.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 用来获取当前网络的状态
 */
public class NetworkStatusHelper {

    public static String getSimStatusText(Context context) {
        String simStateText;
        if (!isAirplaneModeOn(context)) {
            if (isSimPresent(context)) {
                if (isMobileDataEnabled(context)) {
                    // The result is one of four fixed Chinese status strings, chosen by the first
                    // check that fails.
                    simStateText = "插卡且开启数据开关";
                } else {
                    simStateText = "插卡没开启数据开关";
                }
            } else {
                simStateText = "没插卡";
            }
        } else {
            simStateText = "开启飞行模式";
        }
        return simStateText;
    }
    public static boolean isSimPresent(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // Every state other than UNKNOWN and ABSENT counts as present, including locked states
        // such as PIN_REQUIRED.
        return simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_ABSENT;
    }
    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting defaults to 0, which means off.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
    /**
     * 移动网络是否可用
     */
    public static boolean isCellularDataAvailable(Context context) {
        if (!isAirplaneModeOn(context) && isSimPresent(context) && isMobileDataEnabled(context)) {
            return true;
        }
        return false;
    }
     public static boolean isMobileDataEnabled(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            // Calls the non-public getMobileDataEnabled through reflection. Any failure, including
            // a null result that cannot be unboxed, is caught and reported as disabled.
            Method method = ConnectivityManager.class
                    .getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method
                    .invoke( connectivityManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
