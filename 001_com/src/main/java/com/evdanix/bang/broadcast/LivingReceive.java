/*
 * Receiver that reads the intent's action and discards it, so broadcasts have no effect.
 */
package com.evdanix.bang.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LivingReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
    }
}
