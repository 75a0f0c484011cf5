/*
 * A broadcast receiver that pauses or resumes every download task returned by queryAllDowninginfo
 * when connectivity changes. After each pause or resume it posts an ActionEventeinfo with event
 * type 6 on the default EventBus. The wifi state and wifi network-state broadcasts are only read
 * and trigger nothing. On a connection over mobile data, a shared-preference flag decides between
 * resuming and pausing. The isfirstcome field keeps the first connected wifi broadcast seen by
 * this instance from resuming anything.
 */
package com.evdanix.video.rxdownload.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.widget.Toast;

import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.videotransfer.entity.ActionEventeinfo;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 类描述： 监听网络改变的广播接受者 以及全部暂停或者开始下载
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Starts true and is cleared by the first connected wifi broadcast, the first non-connected
     * mobile broadcast, or any non-connected non-mobile broadcast. Because it lives in the
     * instance, a newly created receiver starts over with it set.
     */
    private boolean isfirstcome = true;
    private VideoDownloadUtils downloadUtils;
    @Override
    public void onReceive(Context context, final Intent intent) {
        downloadUtils = VideoDownloadUtils.getInstance();

        //wifi开关状态
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        }

        //wifi连接上与否
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {


            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                networkInfo.getState();
            }
        }

        //网络状态改变
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null ) {


                // A network counts as usable only when it is both CONNECTED and available;
                // anything else takes the else branch below.
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()){
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // Example for one instance: wifi connects (flag cleared, nothing started),
                        // then wifi drops (all paused), then wifi connects again (all started and
                        // a toast shown).
                        if(!isfirstcome){//此时说明wifi改变才切换的网络
                            VideoDownloadUtils.getInstance().clickStartAll(VideoDownloadUtils.queryAllDowninginfo());
                            ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
                            actionEventeinfo.setEventtype(6);
                            EventBus.getDefault().post(actionEventeinfo);
                            Toast.makeText(context , "已经切换到WIFI网络,您的全部下载任务已开启", Toast.LENGTH_SHORT).show();
                        }else{
                            isfirstcome = false;
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // The preference defaults to false, so on mobile data downloads are paused
                        // unless the user turned this option on.
                        if(ShareUtil.getBooleanData(context, "is_start_234cache", false)){
                            VideoDownloadUtils.getInstance().clickStartAll(VideoDownloadUtils.queryAllDowninginfo());
                            ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
                            actionEventeinfo.setEventtype(6);
                            EventBus.getDefault().post(actionEventeinfo);
                        }else{
                            VideoDownloadUtils.getInstance().clickPauseAll(VideoDownloadUtils.queryAllDowninginfo());
                            ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
                            actionEventeinfo.setEventtype(6);
                            EventBus.getDefault().post(actionEventeinfo);
                        }
                    }

                }else{
                    // Here the network is not connected or not available. A mobile network in that
                    // state resumes all tasks once the flag is cleared; the first such broadcast
                    // only clears the flag.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if(!isfirstcome){
                            VideoDownloadUtils.getInstance().clickStartAll(VideoDownloadUtils.queryAllDowninginfo());
                            ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
                            actionEventeinfo.setEventtype(6);
                            EventBus.getDefault().post(actionEventeinfo);
                            Toast.makeText(context , "已经切换到WIFI网络,您的全部下载任务已开启", Toast.LENGTH_SHORT).show();

                        }else{
                            isfirstcome = false;
                        }
                    } else {
                        // Losing any non-mobile network clears the flag, so the next connected
                        // wifi broadcast resumes downloads, and pauses all tasks now.
                        isfirstcome = false;
                        VideoDownloadUtils.getInstance().clickPauseAll(VideoDownloadUtils.queryAllDowninginfo());
                        ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
                        actionEventeinfo.setEventtype(6);
                        EventBus.getDefault().post(actionEventeinfo);
                    }

                }
            }


        }
    }

    /**
     * Maps a ConnectivityManager type to a display label, returning an empty string for types
     * other than mobile and wifi.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {

            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {

            connType = "WIFI网络";
        }
        return connType;
    }
}
