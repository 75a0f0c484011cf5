package duia.living.sdk.living.play.manager.receiver;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.IDuiaLivingKit;

/**
 * The live room's headset watch (LivingAudioPhoneReceiverManager registers it for the wired plug
 * and the Bluetooth headset's connection): tells the room's kit when a headset comes or goes, so
 * its mic knows whether the watcher can go on air.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private final DuiaLivingKitProxy proxy;

    public HeadsetPlugReceiver(DuiaLivingKitProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IDuiaLivingKit kit = proxy == null ? null : proxy.getIDuiaLivingKit();
        if (kit == null) {
            return;
        }
        String action = intent.getAction();
        if (AudioManager.ACTION_HEADSET_PLUG.equals(action)) {
            if (!intent.hasExtra("state")) {
                return;
            }
            if (intent.getIntExtra("state", 0) == 1) {
                kit.headsetcon();
            } else {
                kit.headsetDiscon();
            }
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                kit.bluetoothCon();
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                kit.bluetoothDiscon();
            }
        }
    }
}
