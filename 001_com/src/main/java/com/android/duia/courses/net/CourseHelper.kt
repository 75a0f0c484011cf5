/*
 * Hands out a CoursesApi built with Retrofit, with RxJava2 call adapters and Gson conversion, over
 * an OkHttpClient kept in the companion. The first makeRequest makes the client through
 * manualInitial, and after destroy clears it the next call makes it again; each makeRequest builds
 * a new Retrofit around it.
 */
package com.android.duia.courses.net

import com.evdanix.signature.RequestInspector
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ConfigFacade

/**
 * Builds the [CoursesApi] requests of the course lists on the class-room host of the configured environment
 * (test, rd or release, as [CoursesApi] names them), over one shared signed client.
 */
class CourseHelper {
    companion object {
        @JvmStatic
        private var client: OkHttpClient? = null

        @JvmStatic
        fun destroy() {
            client = null
        }

        @JvmStatic
        fun makeRequest(): CoursesApi {
            if (null == client) {
                manualInitial()
            }
            val retrofit = Retrofit.Builder().addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            ).addConverterFactory(GsonConverterFactory.create())
                .client(client!!)
                .baseUrl(
                    when (ConfigFacade.getEnvironment()) {
                        // The environment value picks the base URL, and any value other than these
                        // two falls to the release URL.
                        127474 -> CoursesApi.API_KETANG_TEST_URL
                        193010 -> CoursesApi.API_KETANG_RD_URL
                        else -> CoursesApi.API_KETANG_URL
                    }
                ).build()
            return retrofit.create(CoursesApi::class.java)
        }

        /** The live-record report ([CoursesApi.setLiveRecord]) goes to the same class-room host. */
        @JvmStatic
        fun makeLiveDataRequest(): CoursesApi {
            return makeRequest()
        }

        @JvmStatic
        fun manualInitial() {
            val loggingInterceptor = HttpLoggingInterceptor()
            // Request and response bodies are logged only while ConfigFacade.isDebug() is true;
            // otherwise logging is off.
            loggingInterceptor.level = if (ConfigFacade.isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            // Interceptors run in the order added, so the logger sees each request as
            // RequestInspector left it; each call is cut off after seven seconds.
            client = OkHttpClient.Builder()
                .addInterceptor(RequestInspector())
                .addInterceptor(loggingInterceptor)
                .callTimeout(7, TimeUnit.SECONDS)
                .build()
        }
    }
}
