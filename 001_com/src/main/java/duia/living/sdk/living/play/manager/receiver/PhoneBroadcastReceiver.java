package duia.living.sdk.living.play.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.IDuiaLivingKit;

/**
 * The live room's phone watch (LivingAudioPhoneReceiverManager registers it for the phone state
 * and outgoing calls): a ringing, answered or outgoing call makes the kit busy (it pauses and
 * leaves the mic), the line going idle again lets it play on.
 */
public class PhoneBroadcastReceiver extends BroadcastReceiver {
    private final DuiaLivingKitProxy proxy;

    public PhoneBroadcastReceiver(DuiaLivingKitProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IDuiaLivingKit kit = proxy == null ? null : proxy.getIDuiaLivingKit();
        if (kit == null) {
            return;
        }
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            kit.phoneBussy(Intent.ACTION_NEW_OUTGOING_CALL);
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            kit.phoneIdle();
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            kit.phoneBussy(state);
        }
    }
}
