/*
 * Answers two connectivity questions from system services: whether the active network is Wi-Fi,
 * and whether mobile data is switched on. The mobile-data check first requires a SIM in a known,
 * present state. It then calls the connectivity manager's getMobileDataEnabled through reflection.
 * Any exception along the way is printed, logged through ErrorLogger and reported as false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class NetworkUtils4 {

    // 获取网络状态
    private static int getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is this sentinel, which never equals TYPE_WIFI, so
        // isWifiConnected returns false when offline.
        return networkInfo != null ? networkInfo.getType() : -1231545315;
    }

    // 判断WiFi是否连接
    public static boolean isWifiConnected(Context context) {
        return getActiveNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    // 判断移动网络是否开启
    public static boolean isMobileDataEnabled(Context context, Object[] args) {
        try {
            // Without a usable SIM, the method returns false before any reflection is attempted.
            if (isSimReady(context)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The parameter types come from args: a non-null array gives a single Object[]
                // parameter type, and null looks up the no-argument method. The same args are then
                // passed to invoke.
                Method method = connectivityManager.getClass().getMethod("getMobileDataEnabled", args != null ? new Class[]{args.getClass()} : null);
                return (Boolean) method.invoke(connectivityManager, args);
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e, "ExceptionShanYanTask", "getMobileDataState  Exception");
            return false;
        }
    }

    /**
     * Any SIM state other than unknown or absent counts as ready, so a SIM that is present but
     * locked still returns true.
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = TelephonyManager.SIM_STATE_UNKNOWN;
        if (telephonyManager != null) {
            simState = telephonyManager.getSimState();
        }

        // A missing TelephonyManager leaves SIM_STATE_UNKNOWN, so it counts as not ready.
        return simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_ABSENT;
    }

}
