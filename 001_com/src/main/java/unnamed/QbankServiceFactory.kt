/*
 * Builds lazily created Retrofit clients for three backends whose base URLs depend on
 * AppInfo.netServer, each with Gson conversion and RxJava2 call adapters. Requests to the main and
 * old question-bank backends pass in order through SignatureInterceptor, the shared
 * RequestInspector and two loggers. SignatureInterceptor appends skuId, userId and createTime to
 * the query string. The KT backend uses only the RequestInspector. Each Retrofit instance is built
 * on first use and reused afterward, while each getter call creates a new service proxy from it.
 */
package unnamed

import com.evdanix.onlineconfig.api.SystemTimeHelper
import com.evdanix.qbank.net.QbankHttpLoggingInterceptor
import com.evdanix.signature.RequestInspector
import com.evdanix.signature.RequestLogInspector
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit

/**
 * 题库service
 */
object QbankServiceFactory {

    /**
     * Created once by getRequestInspector and shared by every client built here.
     */
    private var requestInspector: RequestInspector? = null
    /**
     * Cached per backend and null until the matching getter first runs; after that the base URL
     * stays fixed even if netServer changes.
     */
    private var baseRetrofit: Retrofit? = null
    private var ktRetrofit: Retrofit? = null

    private var oldQbankRetrofit: Retrofit? = null //旧题库

    class SignatureInterceptor : Interceptor {
        /**
         * Appends whichever of skuId, userId and createTime the query lacks, using a plain
         * substring check. An empty query first becomes "skuId=S", so "" yields
         * "skuId=S&userId=U&createTime=T". A query of "a=1" yields
         * "a=1&skuId=S&userId=U&createTime=T".
         */
        @Throws(UnsupportedEncodingException::class)
        fun getSignature(request: String?): String {
            val s = if (request == null || request == "")
                "${request}skuId=${AppInfo.skuCode}" else request
            var s1 = if (!s.contains("skuId")) "$s&skuId=${AppInfo.skuCode}" else s
            var s2 = if (!s1.contains("userId")) "$s1&userId=${QbankUserInfo.userId}" else s1
            return if (s2.contains("createTime")) {
                s2
            } else {
                "${s2}&createTime=${SystemTimeHelper.currentTimeMillis()}"
            }
        }

        /**
         * Splits the URL at "?" and drops trailing empty pieces, so a URL ending in "?" and one
         * with no "?" both give a single piece and an empty query; the rebuilt request keeps its
         * method and body, and only the query changes.
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val body = request.body()
            val s = request.url().toString()
            val split = s.split("\\?".toRegex())
            val netUrl = split.dropLastWhile { it.isEmpty() }.toTypedArray()
            val param = if (netUrl.size == 2) netUrl[1] else null
            val sign = getSignature(if (netUrl.size == 1) "" else param)
            val url = "${netUrl[0]}?${sign}"
            val build = request.newBuilder().method(request.method(), body).url(url).build()
            return chain.proceed(build)
        }
    }


    /**
     * Sets the BODY level and forwards each log line to AppLogger under the Qbank_Http tag; each
     * call makes a new interceptor.
     */
    fun QbankLogHttpInter(): QbankHttpLoggingInterceptor {
        val logInterceptor = QbankHttpLoggingInterceptor({ s -> AppLogger.i("Qbank_Http", "$s") })
        logInterceptor.setLevel(
            QbankHttpLoggingInterceptor.Level.BODY
        )
        return logInterceptor
    }

    /**
     * Any netServer value other than the three listed yields an empty base URL; the same holds for
     * the two URL getters below.
     */
    private fun getUrl() = when (AppInfo.netServer) {
        "release" -> "https://ntk.api.service.example/"
        "test" -> "http://ntk.test.service.example/"
        "rdtest" -> "http://ntk.rd.service.example/"
        else -> ""
    }
    private fun getKTUrl() = when (AppInfo.netServer) {
        "release" -> "https://ketang.api.service.example/"
        "test" -> "http://ketang.api.test.service.example/"
        "rdtest" -> "http://ketang.api.rd.service.example/"
        else -> ""
    }

    //旧题库
    private fun getOldQbankUrl() = when (AppInfo.netServer) {
        "release" -> "https://ntiku.api.service.example/"
        "test" -> "http://ntiku.test.service.example/"
        "rdtest" -> "http://ntiku.rd.service.example/"
        else -> ""
    }

    /**
     * Only the request inspector is added here, so calls through this client get no skuId, userId
     * or createTime appended and pass through neither logger.
     */
    fun getKTService(): QbankApi {
        if (ktRetrofit == null) {
            val gson = GsonBuilder().create()
            val ktUrl = getKTUrl()
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(getRequestInspector())
                .connectTimeout(30, TimeUnit.SECONDS)
            ktRetrofit = Retrofit.Builder()
                .baseUrl(ktUrl)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return ktRetrofit!!.create(QbankApi::class.java)
    }

    fun getOldQbankService(): QbankOldService {
        if (oldQbankRetrofit == null) {
            val gson = GsonBuilder().create()
            val ktUrl = getOldQbankUrl()
            // Same interceptor chain and order as getService.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(SignatureInterceptor())
                .addInterceptor(getRequestInspector())
                .addInterceptor(RequestLogInspector())
                .addInterceptor(QbankLogHttpInter())
                .connectTimeout(30, TimeUnit.SECONDS)
            oldQbankRetrofit = Retrofit.Builder()
                .baseUrl(ktUrl)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return oldQbankRetrofit!!.create(QbankOldService::class.java)
    }

    /**
     * Built with a four-entry config map and a key on first call, then reused by all three
     * clients.
     */
    fun getRequestInspector(): RequestInspector {
        if (requestInspector == null) {
            val signConfigMap = hashMapOf<String, String>().apply {
                put("KEY_TOKEN", "signtoken")
                put("KEY_SIGN", "signature")
                put("KEY_PLATFORM", "platform")
                put("KEY_APP_VERSION", "version")
            }
            val key = "SIGN_KEY_PLACEHOLDER"
            requestInspector = RequestInspector(signConfigMap, key)
        }
        return requestInspector!!
    }

    fun getService(): QbankApi {
        if (baseRetrofit == null) {
            val gson = GsonBuilder().create()
            val url = getUrl()
            // SignatureInterceptor comes first, so RequestInspector and both loggers see the query
            // with skuId, userId and createTime already added; OkHttp runs application
            // interceptors in the order they are added.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(SignatureInterceptor())
                .addInterceptor(getRequestInspector())
                .addInterceptor(RequestLogInspector())
                .addInterceptor(QbankLogHttpInter())
                .connectTimeout(30, TimeUnit.SECONDS)
            baseRetrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return baseRetrofit!!.create(QbankApi::class.java)
    }
}
