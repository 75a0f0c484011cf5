/*
 * Contract for initializing the live list module with a context.
 */
package com.evdanix.duiba.base_core.api.zhibolist

import android.content.Context

interface ILivingListApi {
    fun initialize(context: Context)
}
