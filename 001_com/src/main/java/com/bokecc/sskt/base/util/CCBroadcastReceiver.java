/*
 * Routes call audio between speakerphone, wired headset and Bluetooth SCO as audio-route
 * broadcasts arrive, but only when InteractManager's getHuoDePlatform() returns 0. Every handled
 * broadcast first puts audio in communication mode. An SCO state update is routed first, then a
 * second check handles noisy, headset-plug and all other actions, and it can override what the
 * first check set.
 */
package com.bokecc.sskt.base.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import unnamed.InteractManager;

public class CCBroadcastReceiver extends BroadcastReceiver {

    /**
     * Fetched from the first receiving context and reused for later broadcasts.
     */
    private AudioManager audioManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (InteractManager.getInstance().getHuoDePlatform() != 0)
            return;

        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) { // 蓝牙连上
            if (isBluetoothScoConnected()) {
                audioManager.setSpeakerphoneOn(false);
            } else if (audioManager.isWiredHeadsetOn()) {
                    audioManager.setSpeakerphoneOn(false);
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(false);
            } else {
                    audioManager.setMicrophoneMute(false);
                    audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }

        // This chain runs for every broadcast, SCO updates included; any action other than noisy
        // or a plug with a wired headset falls to the else branch and restarts SCO when a headset
        // profile is connected.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(true);
        } else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && audioManager.isWiredHeadsetOn()) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);

        } else {
            if (isBluetoothScoConnected()) {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setBluetoothScoOn(true);
                audioManager.startBluetoothSco();
            }
        }
    }

    /**
     * 获取蓝牙连接状态
     */
    private boolean isBluetoothScoConnected() {
        // With no Bluetooth adapter this counts as not connected; only the headset profile's state
        // is checked.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
    }
}
