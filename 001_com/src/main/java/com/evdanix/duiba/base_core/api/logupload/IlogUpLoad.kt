/*
 * Contract for starting log upload with a context.
 */
package com.evdanix.duiba.base_core.api.logupload

import android.content.Context

interface IlogUpLoad {
    fun init(context: Context)
}
