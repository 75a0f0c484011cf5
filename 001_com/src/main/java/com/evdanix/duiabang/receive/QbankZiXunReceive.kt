package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.duiabang.util.TikuTongjiTracker
import com.evdanix.duiabang.util.ZixunLauncher
import com.evdanix.xntongji.XnTongjiUtils
import com.tencent.mars.xlog.Log

class QbankZiXunReceive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Log.d("QbankZiXunReceive", "onReceive action = $action")
        // Only the action prefixed with this app's package name is handled, so another app
        // installed alongside cannot trigger it with the same suffix; any other action is ignored.
        if (action == "${context.packageName}.qBankOpenZiXun"){
            var crmPosition = intent.getStringExtra("QBANK_XN_SOURCE")

            // The serial number must be stored before tracking, because the track call below reads
            // it back through session.currentSerial().
            TikuTongjiTracker.session.serialNumber=XnTongjiUtils.getSerialNumber(context,System.currentTimeMillis().toString()+"")
            TikuTongjiTracker().track("tiku_index",crmPosition,TikuTongjiTracker.session.currentSerial())


            ZixunLauncher.launch(context, true)
        }
    }
}
