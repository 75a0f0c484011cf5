/*
 * Builds Retrofit clients for the ChatbotApi and produces signed JSON request bodies. A shared
 * OkHttpClient lives in the companion object. When destroy has cleared it, makeRequest first
 * rebuilds it with body logging. makeRequest then picks the base URL from ConfigFacade's
 * environment on every call. createCommonParam gathers device, app and user fields, signs the map,
 * then adds the signature and serializes the result.
 */
package unnamed

import com.evdanix.signature.MD5

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    companion object ClientHelper {
        private var client: OkHttpClient? = OkHttpClient.Builder().build()

        //初始化(基本配置)
        @JvmStatic
        fun manualInitial() {
            val logger = HttpLoggingInterceptor()
            logger.level = HttpLoggingInterceptor.Level.BODY
            client = OkHttpClient.Builder()
            .addInterceptor(logger)
            .build()
        }

        @JvmStatic
        fun destroy() {
            client = null
        }

        //创建请求客户端
        @JvmStatic
        fun makeRequest(): ChatbotApi {
            // The first client has no logger, so the BODY-level logging client is only installed
            // after destroy or an explicit manualInitial call.
            if (client == null) {
                manualInitial()
            }
            val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client!!)
            .baseUrl(when(ConfigFacade.getEnvironment()){
                // Any environment value other than the two listed falls through to the HTTPS
                // gateway.
                127474 -> "http://crm-gateway.test.example/"
                193010 -> "http://crm-gateway.rd.example/"
                else -> "https://crm-gateway.example/"
            })
            .build()
            return retrofit.create(ChatbotApi::class.java)
        }

        //生成带签名的通用请求参数（JSON）
        @JvmStatic
        fun createCommonParam(skuId:Int,position:String,scene:String):String{
            val mobile = UserInfoHelper.getMobile()
            // The hash input ends with the current time in milliseconds, so two calls normally get
            // different serial numbers.
            val serialNum = MD5.GetMD5Code(ConfigFacade.getDeviceId() + (System.currentTimeMillis()).toString())
            val baseParam = mutableMapOf<String, Any>(
            "action" to "5",
            "serialNum" to serialNum,
            "skuCode" to skuId,
            "deviceId" to ConfigFacade.getDeviceId(),
            "platform" to "1",
            "appType" to ConfigFacade.getAppType(),
            "channel" to ConfigFacade.getChannel(),
            "scene" to scene,
            "position" to position,
            "mobile" to if(mobile.isBlank()) {
                "-1"
            } else {
                RsaUtils.RSAEncrypt(mobile)
            },
            "wx" to "-1",
            "qq" to "-1"
            )

            // The signature is computed before the signature key is put into the map, so it covers
            // only the fields above. Adding fields after this line would leave them unsigned.
            val joken = SignatureUtil.signature(baseParam)

            baseParam.put("signature",joken)
            val jokenParam = JsonUtils.toJson(baseParam)
            return jokenParam
        }
    }
}
