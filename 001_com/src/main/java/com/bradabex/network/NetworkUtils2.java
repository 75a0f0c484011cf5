/*
 * Classifies the active connection through Android's ConnectivityManager as WIFI or NET (mobile).
 * It returns UNKNOW for a null context, no connected network, any other type name, or any thrown
 * error.
 */
package com.bradabex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradabex.config.Settings2;
import com.bradabex.network.NetworkConstants.NetworkType;

import unnamed.LogUtil;

public class NetworkUtils2{

    private final static String TAG = "com.bradabex.o.a";
    /**
     * Read once at class load, so toggling Settings2.debugEnabled afterwards has no effect on
     * logging here.
     */
    private final static Boolean debug = Settings2.debugEnabled;

    public static NetworkType getNetworkType(final Context context) {

        // Stays UNKNOW unless a connected network of a recognized type replaces it below.
        NetworkType networkType = NetworkType.UNKNOW;
        if (context == null) {
            return networkType;
        }

        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo info = cm.getActiveNetworkInfo();
            // map the connection type name to a NetworkType
            if (info != null && info.isConnected()) {
                // Matched case-insensitively: "mobile" gives NET, "WIFI" gives WIFI, and a name
                // such as "ETHERNET" leaves UNKNOW.
                final String type = info.getTypeName();
                if ("MOBILE".equalsIgnoreCase(type)) {
                    networkType = NetworkType.NET;
                } else if ("WIFI".equalsIgnoreCase(type)) {
                    networkType = NetworkType.WIFI;
                }
            }
        } catch (Throwable t) {
            // Every Throwable is swallowed, such as a SecurityException when the network-state
            // permission is missing, and the method still returns UNKNOW.
            if (debug) {
                LogUtil.log(TAG, t.getMessage());
            }
        }

        return networkType;

    }

}
