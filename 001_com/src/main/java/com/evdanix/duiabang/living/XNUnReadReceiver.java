/*
 * Whenever any broadcast arrives, reads the current new-message count from NewMessageCounter and
 * sends it back out in a new broadcast under the "total" extra. The new broadcast's action is
 * built from the context and the ".livingsdk.action.xntips" suffix.
 */
package com.evdanix.duiabang.living;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MessageKeys;
import unnamed.NewMessageCounter;

/**
 * 小能直播：转发未读消息数
 */
public class XNUnReadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int new_NESSAGE_NUM = NewMessageCounter.NewMessageCompanion.getNEW_NESSAGE_NUM();
        Intent mIntent = new Intent();
        mIntent.setAction(MessageKeys.INSTANCE.getLivingSdkReceiverAction(context, ".livingsdk.action.xntips"));
        mIntent.putExtra("total", new_NESSAGE_NUM);
        context.sendBroadcast(mIntent);
    }
}
