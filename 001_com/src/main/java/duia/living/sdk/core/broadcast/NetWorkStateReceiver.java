/*
 * Turns each connectivity broadcast into one report of two flags, Wi-Fi connected and mobile
 * connected, sent to the callback given through setCallback. Below API 21 it asks
 * ConnectivityManager for the Wi-Fi and mobile NetworkInfo by type. From API 21 on it walks every
 * network from getAllNetworks and matches the type names "WIFI" and "MOBILE". Until a callback is
 * set, broadcasts are ignored, and a null manager or null NetworkInfo ends the handling with no
 * report.
 */
package duia.living.sdk.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import duia.living.sdk.core.view.control.NetWorkStatusCallback;

public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Package-private and null until setCallback; onReceive returns before any lookup while it is
     * null.
     */
    NetWorkStatusCallback netWorkStatusCallback;
    private static final String TAG = "message";


    @Override
    public void onReceive(Context context, Intent intent) {
        if (netWorkStatusCallback == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null){
                return;
            }
            // A missing Wi-Fi or mobile entry ends handling without a report, so on this path a
            // device lacking either type gets no callback at all.
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi == null){
                return;
            }
            NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (gprs == null){
                return;
            }

            //WIFI、4G同时连接
            if (wifi.isConnected() && gprs.isConnected()) {
                netWorkStatusCallback.netStatus(true,true);
            }
            //WIFI连接、4G断开
            else if (wifi.isConnected() && !gprs.isConnected()) {
                netWorkStatusCallback.netStatus(true,false);
            }
            //WIFI断开、4G连接
            else if (!wifi.isConnected() && gprs.isConnected()) {
                netWorkStatusCallback.netStatus(false,true);
            }
            //WIFI、4G同时断开
            else {
                netWorkStatusCallback.netStatus(false,false);
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null){
                return;
            }

            Network[] networks = cm.getAllNetworks();
            // An empty network list is reported as both disconnected.
            if (networks.length<=0){
                netWorkStatusCallback.netStatus(false,false);
                return;
            }

            boolean wiFiIsConnect = false;
            boolean mobileIsConnect = false;
            // Each matching entry overwrites its flag, so the last WIFI or MOBILE network in the
            // array decides it; for example, a connected WIFI followed by a disconnected WIFI
            // gives false. A null NetworkInfo for any entry abandons the whole report, and other
            // type names leave both flags unchanged.
            for (Network network : networks) {
                NetworkInfo networkInfo = cm.getNetworkInfo(network);
                if (networkInfo==null){
                    return;
                }
                Log.e(TAG, networkInfo.getTypeName()+"  -  "+networkInfo.isConnected());

                if (networkInfo.getTypeName().equals("WIFI")) {
                    wiFiIsConnect = networkInfo.isConnected();
                }else if (networkInfo.getTypeName().equals("MOBILE")) {
                    mobileIsConnect = networkInfo.isConnected();
                }
            }

            // The four branches cover every flag pair, so exactly one netStatus call follows the
            // loop.
            if (wiFiIsConnect && mobileIsConnect) {
                netWorkStatusCallback.netStatus(true,true);
            }
            else if (wiFiIsConnect && !mobileIsConnect) {
                netWorkStatusCallback.netStatus(true,false);
            }
            else if (!wiFiIsConnect && mobileIsConnect) {
                netWorkStatusCallback.netStatus(false,true);
            }
            else if (!wiFiIsConnect && !mobileIsConnect) {
                netWorkStatusCallback.netStatus(false,false);
            }
        }
    }
    public void setCallback(NetWorkStatusCallback netWorkStatusCallback){
        this.netWorkStatusCallback = netWorkStatusCallback;
    }
}
