/*
 * Turns a poster-click broadcast into a PosterBean parsed from JSON and passes it, with the
 * receiving context, to PosterClickHandler.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.evdanix.posters.model.PosterBean
import com.google.gson.GsonBuilder

import unnamed.PosterClickHandler

/**
 *@功能 大海报跳转接受器
 */

class SSXPosterReceiver : BroadcastReceiver() {
    /**
     * Both the action and the bundle are kept in fields and overwritten by each broadcast that
     * carries an intent.
     */
    private var action: String? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("SSXPosterReceiver", "接收到了消息")
        if (intent != null) {
            bundle = intent.getBundleExtra("POSTER_BUNDLE_NAME")!!
            action = intent.getAction()
        }
        if (bundle == null || action == null) return
        // Only "POSTER_CLICK_ACTION" is handled, and every other action is ignored.
        if (action == "POSTER_CLICK_ACTION") {

            val posterClickJson = bundle.getString("POSTER_CLICK_DATA");
            // Gson maps the "POSTER_CLICK_DATA" JSON string onto PosterBean by its class.
            val bean = GsonBuilder().create().fromJson<PosterBean>(posterClickJson, PosterBean::class.java)
            PosterClickHandler.onPosterClick(context!!, bean);
        }
    }
    private lateinit var bundle:Bundle
}
