/*
 * Builds one VivoOrderAdapter per factory when the factory is made through create, since the
 * constructor is private, and get returns that same adapter on every call. The app id, key and
 * secret are stored, but only the context reaches the adapter.
 */
package com.evdanix.push.alliance.vivo

import android.content.Context
import com.evdanix.push.alliance.PushAdapter

class VivoAdapterFactory private constructor(context: Context, appId: String, appKey: String, appSecret: String)
    : PushAdapter.Factory() {

    private val context: Context

    private val appId: String

    private val appKey: String

    private val appSecret: String

    private val adapter: PushAdapter

    init {
        this.context = context
        this.appId = appId
        this.appKey = appKey
        this.appSecret = appSecret
        adapter = VivoOrderAdapter(context)
    }

    override fun get(): PushAdapter {
        return adapter
    }

    companion object {

        fun create(context: Context, appId: String, appKey: String, appSecret: String): VivoAdapterFactory {
            return VivoAdapterFactory(context, appId, appKey, appSecret)
        }
    }

}
