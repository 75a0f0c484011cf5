/*
 * Sets up the main video service's Retrofit client the same way as the AI client, but with
 * RequestInspector first and an extra Logcat logger that prints bodies.
 */
package com.evdanix.duiavideomiddle.net

import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.signature.RequestInspector
import com.evdanix.signature.RequestLogInspector
import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.RetrofitApiFactory

class DuaVideoApi : RetrofitApiFactory() {

    companion object {
        val INSTANCE: DuaVideoApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DuaVideoApi() }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val cacheFile = File(getAppContext().cacheDir, "video_cache")
        // The size is 10 * 1024 * 1024 = 10485760 bytes, in the same directory and at the same
        // size as the AI client uses.
        val cache = okhttp3.Cache(cacheFile, 1024 * 1024 * 10)
        builder.cache(cache)

        // OkHttp runs application interceptors in the order they were added, so both loggers see
        // the request only after RequestInspector has passed it on.
        builder.addInterceptor(RequestInspector())
        builder.addInterceptor(RequestLogInspector())
        builder.addInterceptor(QbankLogHttpInter())
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder
    }

}
