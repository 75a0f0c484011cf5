/*
 * Keeps push extras as string pairs in a private SharedPreferences file, so callers can read or
 * remove one key at a time. saveExtras replaces the whole store by clearing it and then writing
 * the new map in one batched edit, logging each pair only in debug mode.
 */
package com.evdanix.push.alliance.utils

import android.content.Context
import android.content.SharedPreferences
import com.evdanix.push.alliance.PushAlliance.Companion.TAG
import com.evdanix.push.alliance.PushConstant
import com.tencent.mars.xlog.Log

object PushExtrasUtils {

    fun getExtras(context: Context, key: String): String? {
        return getSP(context).getString(key, null)
    }

    fun removeExtras(context: Context, key: String) {
        getSP(context).edit().remove(key).apply()
    }

    internal fun saveExtras(context: Context, extras: Map<String, String>) {
        val sp = getSP(context)
        // The clear runs before the new values are written, so keys missing from the new map are
        // gone afterwards, and an empty map leaves the store empty.
        sp.edit().clear().apply()
        Log.e(TAG, "PushExtrasUtils clear all！")
        if (extras.isEmpty()) {
            return
        }
        val edit = sp.edit()
        for (key in extras.keys) {
            edit.putString(key, extras[key])
            if (PushConstant.isDebug) {
                Log.e(TAG, "PushExtrasUtils save ${key}=${extras[key]}")
            }
        }
        edit.apply()
    }

    private fun getSP(context: Context): SharedPreferences {
        return context.getSharedPreferences("sp_push_extras", Context.MODE_PRIVATE)
    }
}
