/*
 * Builds and caches one Retrofit instance per base key, and createBaseService turns it into a
 * typed API interface. Each OkHttp client runs Stetho as a network interceptor, then
 * RequestInspector, RequestLogInterceptor and a rewriting interceptor that turns invalid resInfo
 * values into null before Gson parses the body. The cache lives in the companion, so the whole
 * process shares it, and creation runs under a class lock.
 */
package com.evdanix.duiba.base_core.http

import android.util.Log
import com.evdanix.duiba.base_core.http.log.RequestLogInterceptor
import com.evdanix.signature.RequestInspector
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpServer {

    companion object {

        /**
         * Default timeout in milliseconds (10 s). It is applied to connect, read and write alike.
         */
        var readTimeNormal: Long = 10000

        /**
         * Two minutes. Passing exactly this value also switches the base URL to
         * HttpUrlUtils.baseUrl.
         */
        var readTimeSendTopic: Long = 120000

        /**
         * Keyed only by baseType. A later call with the same key but a different timeout gets the
         * first call's instance and its timeout.
         */
        var mRetrofits: HashMap<String, Retrofit>? = HashMap()

        val NO_PAGING_IS_REQUIRED_SIZE = 1000

        fun <T> createBaseService(baseType: String, domainInterFace: Class<T>, timeout: Long = readTimeNormal): T {

            // Locking on the class makes the check-and-create step atomic, so two threads cannot
            // both build a Retrofit for the same key.
            synchronized(HttpServer::class) {


                if (mRetrofits?.get(baseType) == null) {
                    try {
                        val gson = GsonBuilder()
                                .create()
                        val builder = OkHttpClient.Builder()
                        builder.addNetworkInterceptor(StethoInterceptor())
                        builder.addInterceptor(RequestInspector())
                        builder.addInterceptor(RequestLogInterceptor())
                        // Added last among the application interceptors, so it sits closest to the
                        // network, and the interceptors added before it receive the rewritten
                        // response.
                        builder.addInterceptor { chain ->
                            val request = chain.request()
                            val response = chain.proceed(request)
                            val body = response.body()

                            // string() consumes the body, so the response must be rebuilt with a
                            // new body below. A response without a body throws here.
                            var resultStr = body!!.string()

                            //获取到的json串需要做一次格式处理,把无效的resInfo替换为null
                            if (resultStr.contains("resInfo\":-1}")) {
                                // Example: {"state":0,"resInfo":-1} becomes
                                // {"state":0,"resInfo":null}. This only matches when resInfo is
                                // the last field before a closing brace.
                                resultStr = resultStr.replace("resInfo\":-1}", "resInfo\":null}")
                            }
                            if (resultStr.contains("resInfo\":\"\"}")) {
                                resultStr = resultStr.replace("resInfo\":\"\"}", "resInfo\":null}")
                            }


                            // Keeps the original content type, so the Gson converter still reads
                            // the result as JSON.
                            val newBody = ResponseBody.create(body.contentType(), resultStr)

                            response.newBuilder()
                                    .body(newBody)
                                    .build()

                        }
                        val client = builder.readTimeout(timeout, TimeUnit.MILLISECONDS)
                                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                                .build()

                        Log.e("time", timeout.toString())
                        Log.e("time", baseType)
                        //超时为readTimeSendTopic时使用多吧的API地址,缓存仍以baseType为key
                        val baseUrl = if (timeout == readTimeSendTopic) HttpUrlUtils.baseUrl else baseType
                        Log.e("time", baseUrl)

                        val retrofit = Retrofit.Builder()
                                .baseUrl(baseUrl)
                                .client(client)
                                .addConverterFactory(GsonConverterFactory.create(gson))
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build()
                        // If building throws, the exception is only printed and nothing is cached,
                        // so the !! below then throws for this key.
                        mRetrofits?.put(baseType, retrofit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Runs outside the lock, but the entry it reads is never removed once put.
            return mRetrofits?.get(baseType)!!.create(domainInterFace)
        }
    }
}
