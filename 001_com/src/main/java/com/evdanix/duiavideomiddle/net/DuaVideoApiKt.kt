/*
 * Exposes lazily created VideoApi services from the two factories, plus an HTTP logger that writes
 * to Logcat.
 */
@file:JvmName("DuaVideoApiKt")

package com.evdanix.duiavideomiddle.net

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.VideoApi

val apiService: VideoApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DuaVideoApi.INSTANCE.getApi(VideoApi::class.java)
}

val aiApiService: VideoApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    AiDuaVideoApi.INSTANCE.getApi(VideoApi::class.java)
}

fun QbankLogHttpInter(): HttpLoggingInterceptor =
    HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
        Log.i(
            "Qbank_Http",
            it
        )
    }).apply {
        // BODY level logs request and response lines, headers and bodies under the tag above.
        this.level = HttpLoggingInterceptor.Level.BODY
    }
