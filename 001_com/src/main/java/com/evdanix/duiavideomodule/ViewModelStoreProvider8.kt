/*
 * Zero-argument function that gives the activity's ViewModelStore on every invoke, so ViewModels
 * kept in it live as long as the activity.
 */
package com.evdanix.duiavideomodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider8(
    private val activity: ComponentActivity,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
