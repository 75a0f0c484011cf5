/*
 * Turns phone-state broadcasts into calls on the listener given at construction. Ringing or an
 * active call reports busy, and idle reports idle. onReceive filters by action and passes matching
 * intents to doReceivePhone. That method asks TelephonyManager for the current call state instead
 * of reading the state from the intent.
 */
package com.evdanix.living_sdk.living.ui.living.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

public class BroadcastReceiverMgr extends BroadcastReceiver {
    public final String B_PHONE_STATE = "android.intent.action.PHONE_STATE";
    DuiaLivingInterface.IPhoneReceiverInterface iPhoneReceiverInterface;
    public BroadcastReceiverMgr(DuiaLivingInterface.IPhoneReceiverInterface receiverInterface){
        this.iPhoneReceiverInterface=receiverInterface;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the phone-state action is handled, so any other broadcast this receiver gets is
        // ignored.
        if (intent.getAction().equals(B_PHONE_STATE)) {
            doReceivePhone(context, intent);
        }
    }

    public void doReceivePhone(Context context, Intent intent) {
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getCallState()) {
            // Ringing and off-hook both map to the same busy callback, so the listener cannot tell
            // an incoming call from one in progress.
            case TelephonyManager.CALL_STATE_RINGING:
                iPhoneReceiverInterface.receiverPhoneBussy();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                iPhoneReceiverInterface.receiverPhoneBussy();
                break;
            case TelephonyManager.CALL_STATE_IDLE:

                iPhoneReceiverInterface.receiverPhoneIdle();
                break;
        }
    }
}
