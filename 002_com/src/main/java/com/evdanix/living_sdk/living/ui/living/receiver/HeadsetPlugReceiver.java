/*
 * Listens for wired headset plug broadcasts and Bluetooth headset connection broadcasts. Each
 * settled state becomes one callback through report: on calls receiverBussy and off calls
 * receiverIdle.
 */
package com.evdanix.living_sdk.living.ui.living.receiver;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * Headset plugs for the mic: a wired or Bluetooth headset coming on reports busy (the user may
 * wait to go on the mic), going off reports idle (the mic is left).
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private final DuiaLivingInterface.IPluginReceiverInterface pluginReceiverInterface;

    public HeadsetPlugReceiver(DuiaLivingInterface.IPluginReceiverInterface pluginReceiverInterface) {
        this.pluginReceiverInterface = pluginReceiverInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AudioManager.ACTION_HEADSET_PLUG.equals(action)) {
            // Without the state extra nothing is reported, because reading it with the default 0
            // would report an unplug that never happened.
            if (intent.hasExtra("state")) {
                // State 1 means plugged in, and any other value counts as off.
                report(intent.getIntExtra("state", 0) == 1);
            }
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // A missing extra reads as disconnected, so such an intent reports idle.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // The connecting and disconnecting states fall through both branches and are not
            // reported.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                report(true);
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                report(false);
            }
        }
    }

    private void report(boolean on) {
        if (on) {
            pluginReceiverInterface.receiverBussy();
        } else {
            pluginReceiverInterface.receiverIdle();
        }
    }
}
