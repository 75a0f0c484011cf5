/*
 * Builds one HuaweiAdapter from the context, oa2ClientId and oa2ClientSecret as soon as the
 * factory is constructed, and get hands back that same adapter on every call.
 */
package com.evdanix.push.alliance.huawei

import android.content.Context

import com.evdanix.push.alliance.PushAdapter

class HuaweiAdapterFactory private constructor(private val context: Context, private val oa2ClientId: String, private val oa2ClientSecret: String) :
    PushAdapter.Factory() {

    companion object {
        /**
         * The constructor is private, so this is the only way to get a factory; each call builds a
         * new factory and therefore a new adapter.
         */
        fun create(context: Context, oa2ClientId: String, oa2ClientSecret: String) =
            HuaweiAdapterFactory(context, oa2ClientId, oa2ClientSecret)
    }

    private val adapter: PushAdapter = HuaweiAdapter(context, oa2ClientId, oa2ClientSecret)

    override fun get(): PushAdapter {
        return adapter
    }
}
