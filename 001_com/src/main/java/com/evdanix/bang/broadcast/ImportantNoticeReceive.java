/*
 * Receiver whose onReceive does nothing, so matching broadcasts are accepted and ignored.
 */
package com.evdanix.bang.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ImportantNoticeReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
