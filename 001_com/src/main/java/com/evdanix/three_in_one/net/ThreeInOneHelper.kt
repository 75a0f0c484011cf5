package com.evdanix.three_in_one.net

import com.evdanix.signature.RequestInspector
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ConfigFacade

/**
 * Requests of the three-in-one card: each host of [ThreeInOneApi]/[UnifyApi] in the form of the
 * current environment (127474 test, 193010 rd, else release), over one shared client.
 */
object ThreeInOneHelper {
    private var client: OkHttpClient? = null

    private fun <T> create(baseUrl: String, api: Class<T>): T {
        if (client == null) {
            client = OkHttpClient.Builder()
                .addInterceptor(RequestInspector())
                .callTimeout(7, TimeUnit.SECONDS)
                .build()
        }
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client!!)
            .baseUrl(baseUrl)
            .build()
            .create(api)
    }

    /** The ketang host (today's public classes). */
    @JvmStatic
    fun makeRequest(): ThreeInOneApi = create(
        when (ConfigFacade.getEnvironment()) {
            127474 -> ThreeInOneApi.API_KETANG_TEST_URL
            193010 -> ThreeInOneApi.API_KETANG_RD_URL
            else -> ThreeInOneApi.API_KETANG_URL
        }, ThreeInOneApi::class.java
    )

    /** The bang host (topic card, screen push). */
    @JvmStatic
    fun makeBangRequest(): ThreeInOneApi = create(
        when (ConfigFacade.getEnvironment()) {
            127474 -> ThreeInOneApi.API_BANG_TEST_URL
            193010 -> ThreeInOneApi.API_BANG_RD_URL
            else -> ThreeInOneApi.API_BANG_URL
        }, ThreeInOneApi::class.java
    )

    /** The guide host (the mini program's original id). */
    @JvmStatic
    fun makeGuideRequest(): ThreeInOneApi = create(
        when (ConfigFacade.getEnvironment()) {
            127474 -> ThreeInOneApi.API_GUIDE_TEST_URL
            193010 -> ThreeInOneApi.API_GUIDE_RDTEST_URL
            else -> ThreeInOneApi.API_GUIDE_RELEASE_URL
        }, ThreeInOneApi::class.java
    )

    /** The unify host (how many people prepare / made a plan). */
    @JvmStatic
    fun makeUnifyApi(): UnifyApi = create(
        when (ConfigFacade.getEnvironment()) {
            127474 -> UnifyApi.API_UNIFY_TEST_URL
            193010 -> UnifyApi.API_UNIFY_RD_URL
            else -> UnifyApi.API_UNIFY_URL
        }, UnifyApi::class.java
    )
}
