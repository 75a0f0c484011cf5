/*
 * Every broadcast received opens the star rank screen through jumpStarRankActivity, and the intent
 * is ignored.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import unnamed.jumpStarRankActivity

class QbankStartRankListener : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context.jumpStarRankActivity();
    }
}
