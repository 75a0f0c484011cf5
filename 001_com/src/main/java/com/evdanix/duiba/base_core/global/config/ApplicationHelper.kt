/*
 * Holds the application Context in a notNull delegate, so reading it before assignment throws
 * IllegalStateException.
 */
package com.evdanix.duiba.base_core.global.config

import android.content.Context

import kotlin.properties.Delegates

class ApplicationHelper {

    companion object {
        var mAppContext: Context by Delegates.notNull()
    }

}
