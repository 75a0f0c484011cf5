/*
 * Opens the feedback screen for a broadcast whose action is the package name plus
 * ".npsFeedbackShare" and whose nps_castType extra equals "nps_feedback". Both conditions must
 * hold.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evdanix.library.duia_utils.StringUtil

import unnamed.jumpFeedbackActivity

class NpsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.getAction()
        val castType = intent?.getStringExtra("nps_castType")
        if (action == StringUtil.appendStrings(context?.packageName, ".npsFeedbackShare") && castType == "nps_feedback") {
            jumpFeedbackActivity(context!!)
        }
    }
}
