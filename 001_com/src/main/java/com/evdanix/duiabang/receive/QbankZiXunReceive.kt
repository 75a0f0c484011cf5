/*
 * Opens the consultation screen when a broadcast arrives whose action is the app's package name
 * followed by .qBankOpenZiXun; other actions are only logged. Before starting the activity, it
 * builds a serial number from the current time in milliseconds. It then records a tiku_index event
 * with the QBANK_XN_SOURCE extra, which is empty if absent.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.xntongji.XnTongjiUtils
import com.tencent.mars.xlog.Log
import unnamed.ConsultTracker
import unnamed.XiaoNengUtils

class QbankZiXunReceive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Log.d("QbankZiXunReceive", "onReceive action = $action")
        if (action == "${context.packageName}.qBankOpenZiXun"){
            var crmPosition = intent.getStringExtra("QBANK_XN_SOURCE")

            // The serial number must be stored before tracking, because the track call below reads
            // it back.
            ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER=XnTongjiUtils.getSerialNumber(context,System.currentTimeMillis().toString()+"")
            ConsultTracker().tongJi("tiku_index",crmPosition ?: "",ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)


            XiaoNengUtils.startXiaoNengActivity(context, true)
        }
    }
}
