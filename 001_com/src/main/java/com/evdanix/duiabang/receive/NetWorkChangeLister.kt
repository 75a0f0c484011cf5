/*
 * Reacts to network broadcasts so that voice playback from DuiaVoicePlayer resumes when a usable
 * connection appears. Three independent checks handle Wi-Fi state, Wi-Fi network state and
 * connectivity changes. Only the connectivity check acts. On a connected, available mobile
 * network, it asks the user in the top resumed activity before resuming. On Wi-Fi it resumes
 * straight away, and other states take no action.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Parcelable

import com.evdanix.bang.R
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer

import unnamed.DialogHelper

class NetWorkChangeLister : BroadcastReceiver() {

    /**
     * A null intent makes all three action comparisons false, so nothing happens.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        //wifi状态
        if(WifiManager.WIFI_STATE_CHANGED_ACTION == intent?.action){
            val wifiState = intent?.getIntExtra("wifi_state", 0)

        }
        //wifi连接上与否
        if(WifiManager.NETWORK_STATE_CHANGED_ACTION == intent?.action){
            val info = intent?.getParcelableExtra<Parcelable>("networkInfo")
            info!!
            if(info == null) return
            val state = (info as android.net.NetworkInfo).getState()
            if (state == NetworkInfo.State.CONNECTED){
            }else{
            }
        }
        //网络类型
        if(ConnectivityManager.CONNECTIVITY_ACTION == intent?.action){
            // The NetworkInfo for this change is read from the "networkInfo" extra.
            val info = intent?.getParcelableExtra<NetworkInfo>("networkInfo")
            info!!
            if(info == null) return
            val state = info.getState()
            // Both conditions are required. For example, a CONNECTING state falls to the else
            // branch, whose cases all do nothing.
            if(state == NetworkInfo.State.CONNECTED && info.isAvailable) {
                when(info.getType()){
                    ConnectivityManager.TYPE_MOBILE->{
                        //使用手机网络时询问是否继续播放
                        if(DuiaVoicePlayer.instance.mediaplayer != null){
                            // The dialog needs an activity. If there is no resumed activity, no
                            // prompt appears and playback is not restarted.
                            BangApplication.mResumedTopActivity?.get()?.let { activity ->
                                val message = ApplicationHelper.mAppContext.getString(R.string.enalbe234gdownload)
                                // The first callback is empty, while the trailing lambda restarts
                                // playback through startVoicePlay.
                                DialogHelper.showTwoChoseDialog(activity, "是", "否", message, false, {}) {
                                    startVoicePlay()
                                }
                            }
                        }
                    }
                    // On Wi-Fi there is no prompt, and playback restarts as soon as a player
                    // exists.
                    ConnectivityManager.TYPE_WIFI->{
                        if(DuiaVoicePlayer.instance.mediaplayer != null){
                            startVoicePlay()
                        }
                    }
                }
            } else {
                when(info.getType()){
                    ConnectivityManager.TYPE_MOBILE->{
                    }
                    ConnectivityManager.TYPE_WIFI->{
                    }
                    else ->{
                    }
                }
            }
        }
    }


    /**
     * Shared by the mobile confirmation callback and the Wi-Fi path. It delegates to the player
     * singleton's startPlay.
     */
    fun startVoicePlay(){
        DuiaVoicePlayer.instance.startPlay()
    }
}
