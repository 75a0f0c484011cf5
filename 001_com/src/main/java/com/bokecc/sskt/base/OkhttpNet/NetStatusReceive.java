/*
 * Watches Wi-Fi switch, Wi-Fi link and general connectivity broadcasts, logs each change, and
 * turns a lasting loss of connectivity into an observer signal. When a connectivity broadcast
 * reports no active or no connected network, startTiming posts a ten-second task on the handler
 * and clears the notTiming flag. A later connected broadcast sets the flag again and removes the
 * posted task. If the task still runs with the flag cleared, it notifies every registered observer
 * through the base class.
 */
package com.bokecc.sskt.base.OkhttpNet;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcelable;

import com.bokecc.sskt.base.util.Log2;

/**
 * 接收网络状态变化信息
 */
public class NetStatusReceive extends ObservableBroadcastReceiver {
    private final static String TAG = NetStatusReceive.class.getSimpleName();

    /**
     * True while no countdown is pending; startTiming clears it and the connected branch restores
     * it, and TimeoutTask reads it.
     */
    private boolean notTiming = true;
    /**
     * Created without a looper argument, so the handler binds to the looper of the thread that
     * constructs the receiver, and the timeout task runs there.
     */
    private Handler handler = new Handler();
    private TimeoutTask timeoutTask = new TimeoutTask();


    /**
     * 该类是个广播接收器
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // WIFI开关
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra reads as 0. Only the disabled and enabled states are logged; the
            // transitional and unknown states do nothing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    Log2.i(TAG, "WiFi不可用");
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Log2.i(TAG, "WiFi可用");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    break;
            }
        }

        // WIFI连接上与否
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            // The extra can be absent; when present, the cast assumes it holds a NetworkInfo.
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                if (isConnected) {
                    Log2.i(TAG, "WiFi连接成功");
                } else {
                    Log2.i(TAG, "WiFi连接失败");
                }
            }
        }
        // 网络连接变化的广播
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = manager.getActiveNetworkInfo();
            // No active network at all starts the countdown and returns before any type check.
            if (mobNetInfo == null) {
                startTiming();
                Log2.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                return;
            }
            if (!mobNetInfo.isConnected()) {
                startTiming();
                Log2.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
            } else {
                if (mobNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    Log2.e(TAG, "当前WiFi连接可用 ");
                } else if (mobNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log2.e(TAG, "当前移动网络连接可用 ");
                }
                // The flag is reset before the callback is removed, so a task that has already
                // started returns without notifying.
                notTiming = true;
                handler.removeCallbacks(timeoutTask);
            }
        }
    }

    public void registerNetStatusReceiver(Observer observer) {
        // Registers under the base class's default key, which notifyObservers() also reaches.
        register(observer);
    }

    public void unregisterNetStatusReceiver(Observer observer) {
        unregister(observer);
    }

    /******网络断开超时处理********/

    private class TimeoutTask implements Runnable {
        @Override
        public void run() {
            // Connectivity came back after the task was posted, so no signal is sent.
            if (notTiming) {
                return;
            }
            Log2.i(TAG, "网络断开超时");
            // Uses the no-argument form, which reaches observers under every key.
            notifyObservers();
        }
    }

    public synchronized void startTiming() {
        // A countdown that is already running is not restarted: a loss at 0 s and another at 4 s
        // still fire once, at 10 s.
        if (!notTiming) {
            return;
        }
        notTiming = false;
        handler.postDelayed(timeoutTask, 1000 * 10);
    }

}
