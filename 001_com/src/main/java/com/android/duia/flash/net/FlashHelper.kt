/*
 * Builds Retrofit services for the flash-sale API on one OkHttp client shared through the
 * companion object. Both factory methods create that client through manualInitial when it is
 * missing. They then pick a base host from the environment code returned by ConfigFacade and
 * return a FlashApi proxy. makeRequest and makeOrderRequest differ only in their host sets.
 * destroy drops the shared client, so the next factory call builds a new one with the current
 * debug setting.
 */
package com.android.duia.flash.net

import com.evdanix.signature.RequestInspector
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ConfigFacade

class FlashHelper {
    companion object {
        @JvmStatic
        private var client: OkHttpClient? = null

        @JvmStatic
        fun destroy() {
            client = null
        }

        @JvmStatic
        fun makeRequest(): FlashApi {
            if (null == client) {
                manualInitial()
            }
            // A new Retrofit instance is built on every call and only the OkHttp client is reused,
            // so callers that want to avoid repeated builder work should keep the returned
            // FlashApi.
            val retrofit = Retrofit.Builder().addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            ).addConverterFactory(GsonConverterFactory.create())
                .client(client!!)
                .baseUrl(
                    when (ConfigFacade.getEnvironment()) {
                        // Environment codes are matched exactly; any value other than these two
                        // falls through to the last branch's host.
                        127474 -> {
                            "http://unify.api.test.shop.example/"
                        }
                        193010 -> {
                            "http://unify.api.rd.shop.example/"
                        }
                        else -> {
                            "https://unify.api.shop.example/"
                        }
                    }
                ).build()
            return retrofit.create(FlashApi::class.java)
        }

        @JvmStatic
        fun makeOrderRequest(): FlashApi {
            if (null == client) {
                manualInitial()
            }
            val retrofit = Retrofit.Builder().addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            ).addConverterFactory(GsonConverterFactory.create())
                .client(client!!)
                .baseUrl(
                    when (ConfigFacade.getEnvironment()) {
                        // Same environment codes as makeRequest, mapped to a second host family.
                        127474 -> {
                            "http://sku.test.shop.example/"
                        }
                        193010 -> {
                            "http://sku.rd.shop.example/"
                        }
                        else -> {
                            "http://sku.shop.example/"
                        }
                    }
                ).build()
            return retrofit.create(FlashApi::class.java)
        }

        @JvmStatic
        fun manualInitial() {
            val loggingInterceptor = HttpLoggingInterceptor()
            // Request and response bodies are logged only when ConfigFacade reports debug;
            // otherwise logging is off.
            loggingInterceptor.level = if (ConfigFacade.isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            // RequestInspector is added before the logger, so it sees each request first.
            // callTimeout caps the whole call, including connecting, redirects and reading the
            // body, at 7 seconds.
            client = OkHttpClient.Builder()
                .addInterceptor(RequestInspector())
                .addInterceptor(loggingInterceptor)
                .callTimeout(7, TimeUnit.SECONDS)
                .build()
        }
    }
}
