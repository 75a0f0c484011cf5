/*
 * Reads the device brand, model, OS release and locale data straight from the platform Build and
 * Locale APIs.
 */
package com.evdanix.push.alliance.utils

import android.os.Build
import java.util.Locale

object SystemUtil {

    fun getDeviceBrand(): String = Build.BRAND

    fun getSystemModel(): String = Build.MODEL

    fun getSystemVersion(): String = Build.VERSION.RELEASE

    fun getSystemLanguage(): String = Locale.getDefault().language

    fun getSystemLanguageList(): Array<Locale> = Locale.getAvailableLocales()
}
