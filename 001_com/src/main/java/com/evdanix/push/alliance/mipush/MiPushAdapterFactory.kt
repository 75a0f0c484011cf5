/*
 * Supplies a Xiaomi push adapter to the alliance layer. The create function builds the factory,
 * which immediately makes one MiPushAdapter from the context, app id and app key, and every get
 * call returns that same instance.
 */
package com.evdanix.push.alliance.mipush

import android.content.Context

import com.evdanix.push.alliance.PushAdapter

class MiPushAdapterFactory private constructor(
    private val context: Context,
    private val appId: String,
    private val appKey: String,
    private val appSecret: String
) : PushAdapter.Factory() {
    private val adapter: PushAdapter?

    init {
        // The adapter is built eagerly in init, so it exists before the first get call, and
        // repeated calls never create a second one.
        this.adapter = MiPushAdapter(context, appId, appKey)
    }

    override fun get(): PushAdapter? {
        return adapter
    }

    companion object {
        fun create(
            context: Context,
            appId: String,
            appKey: String,
            appSecret: String
        ): MiPushAdapterFactory {
            return MiPushAdapterFactory(context, appId, appKey, appSecret)
        }
    }
}
