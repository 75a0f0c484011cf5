/*
 * Sets up the Retrofit client for the AI video service. The OkHttp hook adds a 10 MiB disk cache
 * and two interceptors, and the Retrofit hook adds Gson conversion and RxJava2 call adapters. Both
 * hooks override RetrofitApiFactory and return the same builder they were given.
 */
package com.evdanix.duiavideomiddle.net

import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.signature.RequestLogInspector
import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.QbankServiceFactory.SignatureInterceptor as AiRequestInterceptor
import unnamed.RetrofitApiFactory

class AiDuaVideoApi : RetrofitApiFactory() {

    companion object {
        /**
         * Built once, on first access; SYNCHRONIZED makes threads that read it at the same moment
         * for the first time share one instance.
         */
        val INSTANCE: AiDuaVideoApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AiDuaVideoApi() }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val cacheFile = File(getAppContext().cacheDir, "video_cache")
        val cache = okhttp3.Cache(cacheFile, 1024 * 1024 * 10)
        builder.cache(cache)

        builder.addInterceptor(AiRequestInterceptor())
        builder.addInterceptor(RequestLogInspector())
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder
    }

}
