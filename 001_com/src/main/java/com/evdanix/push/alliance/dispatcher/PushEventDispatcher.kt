/*
 * Turns a push event into an app broadcast: one lazily created instance logs the process id,
 * thread and event, then sends the event with action com.alliance.push.RECEIVE.
 */
package com.evdanix.push.alliance.dispatcher

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.ArrayMap

import com.tencent.mars.xlog.Log

import kotlin.LazyThreadSafetyMode

class PushEventDispatcher private constructor(){

    companion object{
        /**
         * Created once, on first access; the synchronized lazy mode makes concurrent first calls
         * share one object.
         */
        val instance:PushEventDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            PushEventDispatcher()
        }
    }

    private val handlers = ArrayMap<String,AbsPushHandler>()

    private val osHandler = Handler(Looper.getMainLooper())

    fun register(handler: AbsPushHandler){

    }

    fun unRegister(handler: AbsPushHandler){

    }

    // Events are delivered to the app's own package as a broadcast.
    fun dispatchPushEvent(context: Context?,event:AbsPushEvent){

        val currentPid = Process.myPid()
        Log.e("PushAlliance", "PushEventDispatcher context=${context}")
        Log.e("PushAlliance", "PushEventDispatcher CurrentPid[${currentPid}]")
        Log.e("PushAlliance", "PushEventDispatcher CurrentThread[${Thread.currentThread().name}]")
        Log.e("PushAlliance", "PushEventDispatcher event=${event}")

        // A null context skips the broadcast, so the event is only logged.
        context?.let {
            Log.e("PushAlliance", "PushEventDispatcher it=${it}")
            val intent = Intent("com.alliance.push.RECEIVE")
            // Stored through the Serializable overload, so receivers read it back under the key
            // event.
            intent.putExtra("event",event)
            intent.setPackage(it.packageName)
            it.sendBroadcast(intent)
        }
    }

}
