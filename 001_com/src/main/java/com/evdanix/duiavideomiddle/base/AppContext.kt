package com.evdanix.duiavideomiddle.base

import android.content.Context
import duia.duiaapp.login.core.helper.ApplicationsHelper

/**
 * The Application context of the video module, from the login module's ApplicationsHelper.
 */
fun getAppContext(): Context = ApplicationsHelper.context()

val appContext: Context
    @JvmName("appContext") get() = getAppContext()
