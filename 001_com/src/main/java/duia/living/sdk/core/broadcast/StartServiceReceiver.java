/*
 * Turns network broadcasts into WIFI, MOBILE or NONE events on a single callback set with
 * setCallBack. WiFi state and WiFi network-state broadcasts are only logged. A connectivity
 * broadcast first sorts the network type into netStatus, then checkNetworkStatus reads its
 * connection state and picks the event. netStatus is kept between broadcasts, and any value other
 * than 1 or 2 is reported as WIFI.
 */
package duia.living.sdk.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.evdanix.tool_core.utils.NetworkUtils;
import com.tencent.mars.xlog.Log;

import duia.living.sdk.core.view.control.NetWorkStatusCallback;

import unnamed.AppContextHolder5;

public class StartServiceReceiver extends BroadcastReceiver {
    NetWorkStatusCallback netWorkStatusCallback;
    /**
     * 0 until the first connectivity broadcast; afterwards 1 means WiFi and 2 means mobile data.
     */
    int netStatus=0;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra reads as 0, which equals WIFI_STATE_DISABLING, so it is logged as
            // WiFi turning off.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    Log.e("netstatus","wifi已关闭");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Log.e("netstatus","wifi已开启");
                    break;

                case WifiManager.WIFI_STATE_ENABLING:
                    Log.e("netstatus","wifi开启中");
                    break;

                case WifiManager.WIFI_STATE_DISABLING:
                    Log.e("netstatus","wifi关闭中");
                    break;
            }
        }
        // Logging only: this branch never changes netStatus or calls the callback.
        if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if(null!=parcelableExtra) {
                Log.e("netstatus","wifi parcelableExtra不为空");


                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                if (isConnected) {
                    Log.e("netstatus","wifi 已连接网络");
                    boolean available = networkInfo.isAvailable();
                    if (available) {
                        Log.e("netstatus","wifi 已连接网络，并且可用");
                    } else {
                        Log.e("netstatus","wifi 已连接网络，但不可用");

                    }

                } else {
                    Log.e("netstatus","wifi 未连接网络");
                }
            }else{
                Log.e("netstatus","wifi parcelableExtra为空");
            }
        }


        // Only this branch drives the callback; any other action, including the two WiFi ones
        // above, also falls into the else log.
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
            NetworkInfo networkInfo =intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            Log.e("netstatus","("+"onReceive:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") ---> "+"networkInfo.getType()="+networkInfo.getType());
            if (networkInfo.getType()== ConnectivityManager.TYPE_WIFI) {
                Log.e("netstatus","总网络 连接的是wifi网络");
                netStatus = 1;
            }else if (networkInfo.getType()== ConnectivityManager.TYPE_MOBILE) {
                Log.e("netstatus","总网络 连接的是移动网络");
                netStatus = 2;
            }else{
                if (NetworkUtils.isWifiConnected()) {
                    Log.e("netstatus","("+"onReceive:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") --->"+"isWifiConnected ");
                    netStatus = 1;
                }else if (NetworkUtils.isMobileData(AppContextHolder5.context())) {
                    Log.e("netstatus","("+"onReceive:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") ---> "+"isMobileData");
                    netStatus=2;
                }else {
                    Log.e("netstatus", "("+"onReceive:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> " + "null!!!!!");
                    netStatus = 1;
                }
            }
            checkNetworkStatus(networkInfo);
        }else{
            Log.e("netstatus","("+"onReceive:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") ---> "+"！！！！！！网络判断是未连接！！！！！！");
        }
    }

    private void checkNetworkStatus(NetworkInfo networkInfo) {
        if (null != networkInfo) {
            Log.e("netstatus","总网络 info非空");
            // CONNECTING is treated like CONNECTED, so an event can be sent before the link is
            // fully up.
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                Log.e("netstatus","总网络 已连接网络");
                if (networkInfo.isAvailable()) {
                    Log.e("netstatus","总网络 已连接网络，并且可用");
                    if (null==netWorkStatusCallback) {
                        Log.e("netstatus","("+"checkNetworkStatus:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") ---> "+"netWorkStatusCallback==null  !!!");
                        return;
                    }

                    Log.e("netstatus","("+"checkNetworkStatus:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") ---> "+"netWorkStatusCallback!=null  netStatus="+netStatus);

                    // For example, a mobile broadcast sets netStatus to 2 and a connected,
                    // available state then sends MOBILE.
                    if (netStatus == 1 ) {
                        netWorkStatusCallback.netStatus(NetWorkStatusCallback.NetStatus.WIFI);


                    }else if (netStatus ==2 ) {
                        netWorkStatusCallback.netStatus(NetWorkStatusCallback.NetStatus.MOBILE);
                    }else{
                        Log.e("netstatus","("+"checkNetworkStatus:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") --->"+"netstatus != 1||2 !!!");
                        netWorkStatusCallback.netStatus(NetWorkStatusCallback.NetStatus.WIFI);

                    }

                } else {
                    // A link that is connected but not available is reported as NONE regardless of
                    // its type.
                    Log.e("netstatus","总网络 已连接网络，但不可用");
                    netWorkStatusCallback.netStatus(NetWorkStatusCallback.NetStatus.NONE);
                }
            } else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED || networkInfo.getState() == NetworkInfo.State.DISCONNECTING) {
                // 仍有wifi或移动数据时不通知
                if (!NetworkUtils.isWifiConnected() && !NetworkUtils.isMobileData(AppContextHolder5.context())) {
                    netWorkStatusCallback.netStatus(NetWorkStatusCallback.NetStatus.NONE);
                    Log.e("netstatus","总网络 未连接网络");
                }

            } else {
                Log.e("netstatus","("+"checkNetworkStatus:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") --->"+"!!!! networkInfo.getState()=" + networkInfo.getState());
                netWorkStatusCallback.netStatus(NetWorkStatusCallback.NetStatus.WIFI);

            }
        } else {
            Log.e("netstatus","总网络 info为空");
        }

    }

    /**
     * 修改网络监听器
     *
     */
    public void setCallBack(NetWorkStatusCallback callback) {
        this.netWorkStatusCallback = callback;

    }




}
