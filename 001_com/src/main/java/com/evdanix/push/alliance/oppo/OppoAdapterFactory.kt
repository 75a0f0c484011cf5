/*
 * Builds one OppoAdapter from the context and credentials at construction and serves it through
 * PushAdapter.Factory; the private constructor leaves create as the outside entry point.
 */
package com.evdanix.push.alliance.oppo

import android.content.Context

import com.evdanix.push.alliance.PushAdapter

class OppoAdapterFactory private constructor(private val context: Context,private val appId: String,private val appKey: String,private val appSecret: String,private val appMasterSecret: String) : PushAdapter.Factory(){

    private val adapter: PushAdapter

    companion object{
        fun create(context: Context,appId: String,appKey: String,appSecret: String,appMasterSecret: String): OppoAdapterFactory{
            return OppoAdapterFactory(context,appId,appKey,appSecret,appMasterSecret)
        }
    }

    init {
        adapter = OppoAdapter(context,appId,appKey,appSecret,appMasterSecret)
    }

    /**
     * Each call returns the same adapter built in init, never null.
     */
    override fun get(): PushAdapter? {
        return adapter
    }
}
