/*
 * Runs only when the broadcast action equals the package name plus
 * ".everydayprise.showlogindialog". It then shows a login dialog over the currently resumed top
 * activity, and the dialog's callback opens the XiaoNeng activity; without such an activity
 * nothing happens.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.duiabang.application.BangApplication
import unnamed.LoginOrConsultDialogHelper
import unnamed.XiaoNengUtils

class EveryDayPriseReceiver :BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action==context.packageName+".everydayprise.showlogindialog"){
            val ref = BangApplication.mResumedTopActivity
            val activity = ref?.get()
            if (activity != null) {
                LoginOrConsultDialogHelper().showLoginDialog(activity,"tiku_index","r_tiku", {
                    XiaoNengUtils.startXiaoNengActivity(context,true)
                })
            }
        }
    }

}
