/*
 * Reacts to audio broadcasts by switching between the Bluetooth headset, a wired headset and the
 * speakerphone. Each broadcast first puts the audio system into communication mode. A SCO state
 * update then picks speaker or headset by connection state. A second, separate check reacts to
 * noisy-output and headset-plug events or to a connected Bluetooth headset. The AudioManager is
 * fetched on first use and kept for later broadcasts, and any exception thrown while switching is
 * printed rather than rethrown.
 */
package com.bokecc.sskt.base.common.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import unnamed.Logger3;

/**
 * 监听蓝牙状态
 */

public class CCBroadcastReceiver extends BroadcastReceiver {
	public static ChangeQuickRedirect changeQuickRedirect;

	private AudioManager audioManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		// When a runtime patch handles id 1104, the patch replaces the whole method body.
		if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1104,
				new Class[]{Context.class, Intent.class}, void.class).isSupported) {
			return;
		}
		try {
			if (null == audioManager) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}
			// Communication mode is set on every broadcast, whatever its action, before any
			// routing choice is made.
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			// 有线耳机、无线耳机、扬声器
			if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
				if (isBluetoothHeadsetConnected()) {
					audioManager.setSpeakerphoneOn(false);
					Logger3.log("AudioBroadcastReceiver", "蓝牙连接====");
				} else if (audioManager.isWiredHeadsetOn()) {
					audioManager.setSpeakerphoneOn(false);
					audioManager.setMicrophoneMute(false);
					Logger3.log("AudioBroadcastReceiver", "有线耳机连接====");
				} else {
					audioManager.setSpeakerphoneOn(true);
					audioManager.setMicrophoneMute(false);
					audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					Logger3.log("AudioBroadcastReceiver", "有限无线耳机都没有连接====");
				}
			}
			// 扬声器、有线耳机
			if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
				audioManager.setSpeakerphoneOn(true);
				audioManager.setMicrophoneMute(false);
				Logger3.log("AudioBroadcastReceiver", "ACTION_AUDIO_BECOMING_NOISY");
			} else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && audioManager.isWiredHeadsetOn()) { // 有线
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMicrophoneMute(false);
				Logger3.log("AudioBroadcastReceiver", "ACTION_HEADSET_PLUG");
			} else if (isBluetoothHeadsetConnected()) { // 蓝牙
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMicrophoneMute(false);
				audioManager.setBluetoothScoOn(true);
				audioManager.startBluetoothSco();
				Logger3.log("AudioBroadcastReceiver", "isBluetoothHeadsetConnected");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when a default Bluetooth adapter exists and reports its headset profile as
	 * connected. Devices without Bluetooth give false.
	 */
	private boolean isBluetoothHeadsetConnected() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1105, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return (adapter != null && BluetoothProfile.STATE_CONNECTED == adapter
				.getProfileConnectionState(BluetoothProfile.HEADSET));
	}
}
