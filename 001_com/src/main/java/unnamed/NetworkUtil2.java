/*
 * Connectivity checks that first require the ACCESS_NETWORK_STATE permission and then inspect only
 * the active network. They use NetworkCapabilities from Android 6.0 onward and the older
 * NetworkInfo API below it. Any exception while querying is swallowed and reported as false.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil2 {

    /**
     * 当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // 没有网络权限
        if (!PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            // Without the permission the ConnectivityManager queries throw a SecurityException, so
            // false is returned up front.
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0
                    Network network = connectivityManager.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                        if (networkCapabilities != null) {
                            // Only Wi-Fi, cellular, Ethernet or VPN transports count; an active
                            // network with another transport, or one without capabilities, falls
                            // through to false.
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                return true;
                            }
                        }
                    }
                } else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // Below 6.0, any connected active network counts whatever its type.
                    return networkInfo != null && networkInfo.isConnected();
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 移动流量是否可用
     */
    public static boolean isMobileNetworkConnected(Context context) {
        // 没有网络权限
        if (!PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }

        // App-level settings gate mobile use: networking must be enabled, and consent must be
        // explicitly true, with null counting as no consent.
        if (!NetworkSettings.getInstance(context).isNetworkEnabled()) {
            return false;
        }

        Boolean consent = NetworkSettings.getInstance(context).getMobileDataConsent();
        if (consent != null && consent) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0
                        Network network = connectivityManager.getActiveNetwork();
                        if (network != null) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                            if (networkCapabilities != null) {
                                // Only the active network is checked, so this returns false while
                                // Wi-Fi is active even if cellular data is also up.
                                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                            }
                        }
                    } else {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        // Before 6.0 the same test requires a connected active network of
                        // TYPE_MOBILE.
                        return networkInfo != null && networkInfo.isConnected()
                                && networkInfo.getType() == (ConnectivityManager.TYPE_MOBILE);
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

}
