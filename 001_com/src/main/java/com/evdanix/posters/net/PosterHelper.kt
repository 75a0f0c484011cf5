/*
 * Builds Retrofit API clients for two backend hosts that share one lazily created OkHttp client
 * held in the companion object. Either factory method creates that client on first use. It then
 * builds a fresh Retrofit instance with RxJava2 call adapters and Gson conversion, picking the
 * base URL from the configured environment. destroy drops the shared client so the next factory
 * call rebuilds it with current settings.
 */
package com.evdanix.posters.net

import com.evdanix.signature.RequestInspector
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ConfigFacade

/**
 * 海报请求类
 */
internal class PosterHelper {

    companion object {
        /**
         * Shared by both factories; null until manualInitial runs, and null again after destroy.
         */
        private var client: OkHttpClient? = null

        @JvmStatic
        fun destroy() {
            // The next factory call rebuilds the client, reading the debug flag again for the
            // logging level.
            client = null
        }

        @JvmStatic
        fun makeDuiaRequest(): PosterApi {
            if (client == null)
                manualInitial()
            // Each call builds a new Retrofit instance and only reuses the OkHttp client; this
            // factory and makeRequest differ only in their base hosts.
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client!!)
                    .baseUrl(when (ConfigFacade.getEnvironment()) {
                        // test environment
                        127474 -> "http://lesson-api.test.example/"
                        // rd environment
                        193010 -> "http://lesson-api.rd.example/"
                        else -> "https://lesson-api.example/"
                    })
                    .build()
                    .create(PosterApi::class.java)
        }

        @JvmStatic
        fun makeRequest(): PosterApi {
            if (client == null)
                manualInitial()
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client!!)
                    .baseUrl(when (ConfigFacade.getEnvironment()) {
                        // test environment
                        127474 -> "http://advert-api.test.example/"
                        // rd environment
                        193010 -> "http://advert-api.rd.example/"
                        else -> "https://advert-api.example/"
                    })
                    .build()
                    .create(PosterApi::class.java)
        }

        @JvmStatic
        fun manualInitial() {
            val loggingInterceptor = HttpLoggingInterceptor()
            // Debug builds log full request and response bodies, including headers; release builds nothing.
            loggingInterceptor.level = if (ConfigFacade.isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            // RequestInspector is added before the logger, so logged requests include whatever it
            // changes. Each call is cut off after 7 seconds in total, and host checks go to the
            // platform's default verifier.
            client = OkHttpClient.Builder()
                    .addInterceptor(RequestInspector())
                    .addInterceptor(loggingInterceptor)
                    .callTimeout(7, TimeUnit.SECONDS)
                    .hostnameVerifier { hostname, session ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                    }
                    .build()
        }

    }
}
