// Stand-in for OPPO/Heytap push (com.heytap.msp.push.service.CompatibleDataMessageCallbackService): the service the app extends to
// receive pass-through messages; OPPO push delivers none here.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage dataMessage) {
    }
}
