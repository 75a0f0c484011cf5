/*
 * Builds one MeiZuPushAdapter from the context, appId and appKey when the factory is constructed,
 * and get returns that same adapter on every call.
 */
package com.evdanix.push.alliance.meizu

import android.content.Context

import com.evdanix.push.alliance.PushAdapter

class MeiZuPushAdapterFactory private constructor(
    private val context: Context,
    private val appId: String,
    private val appKey: String,
    private val appSecret: String
) : PushAdapter.Factory() {

    companion object {
        /**
         * The constructor is private, so this is the only way to get a factory; each call creates
         * a fresh adapter.
         */
        fun create(context: Context, appId: String, appKey: String, appSecret: String) =
            MeiZuPushAdapterFactory(context, appId, appKey, appSecret)
    }

    private val adapter: PushAdapter = MeiZuPushAdapter(context, appId, appKey)

    override fun get(): PushAdapter {
        return adapter
    }

}
