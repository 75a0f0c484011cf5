/*
 * Builds a ChatbotApi Retrofit service on an OkHttpClient kept in the companion object. That
 * client starts with only RequestInspector. manualInitial swaps in a client that also logs request
 * and response bodies. destroy drops the client, and the next makeRequest then rebuilds it through
 * manualInitial, so logging is on from then on. Each makeRequest builds a new Retrofit whose base
 * URL is chosen from the environment at call time.
 */
package unnamed

import com.evdanix.signature.RequestInspector

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ChatbotClient {

    companion object {
        /**
         * This is created when the class loads. It is nullable so destroy can release it and
         * makeRequest can detect that.
         */
        private var client: OkHttpClient? = okhttp3.OkHttpClient.Builder()
                .addInterceptor(RequestInspector())
                .build()
        //手动初始化时加上Logging拦截器
        @JvmStatic
        fun manualInitial() {
            val interceptor = HttpLoggingInterceptor()
            // BODY logs full headers and bodies.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            client = okhttp3.OkHttpClient.Builder()
                    .addInterceptor(RequestInspector())
                    .addInterceptor(interceptor)
                    .build()

        }

        @JvmStatic
        fun destroy() {
            client = null
        }

        @JvmStatic
        fun makeRequest(): ChatbotApi {

            // The client is read into a local so the non-null assertion below applies to the value
            // just checked or rebuilt.
            val localClient: OkHttpClient?
            if (client == null) {
                manualInitial()
                localClient = client
            } else {
                localClient = client
            }
            //构建服务器地址
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(localClient!!)
                    .baseUrl(when (AppChannelConfig.getEnvironment()) {
                        // Retrofit needs a base URL ending in "/", and each branch keeps that.
                        127474 -> "http://chatbot.api.test.example/"
                        193010 -> "http://chatbot.api.rd.example/"
                        //线上
                        else -> "https://chatbot.api.example/"
                    })
                    .build().create(ChatbotApi::class.java)
        }
    }

}
