/*
 * Builds and sends signed tracking events for customer-service consultations and registrations.
 * Each public method forwards to consultation or register. These collect config values, per-call
 * user and serial values and the caller's scene data into a parameter list, sort it by key, and
 * add an MD5 signature over the joined pairs plus a salt. They then serialize everything with the
 * extend parameter to JSON, Base64-encode it and post it asynchronously. Config values are read
 * once when the object is first used, while user fields are re-read on every call.
 */
package unnamed

import android.text.TextUtils
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evdanix.signature.MD5
import com.evdanix.signature.SignatureUtils.Param
import com.example.duia_customerService.network.crm.ConsultationExtendParam
import com.example.duia_customerService.network.crm.RegisterExtendParam
import java.util.Collections
import java.util.Locale
import okhttp3.MediaType
import okhttp3.RequestBody

object SignedTrackUploader {
    /**
     * Read once at object initialization, so later config changes are not seen by this uploader.
     */
    private val appType = ConfigFacade.getAppType()
    /**
     * wxId and cplannerId stay "-1" because nothing in this object reassigns them.
     */
    private var wxId = "-1"
    private var cplannerId = "-1"
    private val channel = ConfigFacade.getChannel()
    private val deviceId = ConfigFacade.getDeviceId()
    private val debug = ConfigFacade.isDebug()
    private val idfaOrImei = ConfigFacade.getDeviceId()
    private val version = ConfigFacade.getVersionName()

    /**
     * Signs and posts one consultation event; unlike register it has no cplanner parameter and
     * always wraps the payload as {"track": base64}.
     */
    private fun consultation(
        sku: Int,
        scene: String,
        position: String,
        action: String,
        extendParam: ConsultationExtendParam?
    ) {
        val paramList = ArrayList<Param>()
        paramList.add(Param("skuCode", sku.toString()))
        paramList.add(Param("scene", scene))
        paramList.add(Param("position", position))
        paramList.add(Param("action", action))
        // serialNumber, userId and mobile are getters, so each call takes fresh values.
        paramList.add(Param("serialNumber", serialNumber))
        paramList.add(Param("userId", userId))
        paramList.add(Param("mobile", mobile))
        paramList.add(Param("wx", wxId))
        paramList.add(Param("appType", appType.toString()))
        paramList.add(Param("platform", 1.toString()))
        paramList.add(Param("channel", channel))
        paramList.add(Param("deviceId", deviceId))
        paramList.add(Param("debug", debug.toString()))
        paramList.add(Param("idfaOrImei", idfaOrImei))
        // version is sent and signed only when non-empty, so the set of signed pairs varies with
        // it.
        if (!TextUtils.isEmpty(version)) {
            paramList.add(Param("version", version))
        }
        // 通过请求参数生成的请求求签名
        Collections.sort(paramList, ConsultationParamComparator)
        val signData = StringBuilder()
        for (param in paramList) {
            signData.append(param.key)
                .append("=")
                .append(param.value)
                .append("&")
        }
        // Drops the trailing '&' before appending the salt, so a=1&b=2& becomes a=1&b=2 followed
        // by SIGNATURE_SALT; the list is never empty here, so the deletion index is valid.
        val signData0 = signData.deleteCharAt(signData.length - 1)
            .append("SIGNATURE_SALT")
            .toString()
        val signature = MD5.GetMD5Code(signData0)
        // signature is added after the hash is computed, so it is not part of the hashed string.
        paramList.add(Param("signature", signature))
        val json = JSONObject()
        for (param in paramList) {
            json[param.key] = param.value
        }
        // extendParam goes into the JSON only after signing, so it is not part of the signed data.
        if (extendParam != null) {
            json["extendParam"] = extendParam
        }
        val trackData = JSON.toJSONString(json)
        // NO_WRAP keeps the Base64 on one line so it can sit inside the JSON string literal.
        val base64String =
            Base64.encodeToString(trackData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val param = String.format(Locale.getDefault(), "{\"track\":\"%s\"}", base64String)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param)
        // The request is queued asynchronously, and ConsultationCallback ignores its outcome.
        ApiHolder.getHttp().consultation(requestBody).enqueue(ConsultationCallback())
    }

    private val mobile: String
        get() = UserInfoHelper.getMobile()

    /**
     * MD5 of the device id joined with the current millisecond time, so each read yields a new
     * value; each event reads it once.
     */
    private val serialNumber: String
        get() = MD5.GetMD5Code("${ConfigFacade.getDeviceId()}${System.currentTimeMillis()}")

    private val userId: String
        get() = "${UserInfoHelper.getUserId()}"

    /**
     * Same signing flow as consultation, with an extra cplanner parameter and a body format that
     * depends on action.
     */
    private fun register(
        skuCode: Int,
        scene: String,
        position: String,
        action: String,
        extendParam: RegisterExtendParam?
    ) {
        val paramList = ArrayList<Param>()
        paramList.add(Param("skuCode", skuCode.toString()))
        paramList.add(Param("scene", scene))
        paramList.add(Param("position", position))
        paramList.add(Param("action", action))
        paramList.add(Param("serialNumber", serialNumber))
        paramList.add(Param("userId", userId))
        paramList.add(Param("mobile", mobile))
        paramList.add(Param("wx", wxId))
        paramList.add(Param("cplanner", cplannerId))
        paramList.add(Param("appType", appType.toString()))
        paramList.add(Param("platform", 1.toString()))
        paramList.add(Param("channel", channel))
        paramList.add(Param("deviceId", deviceId))
        paramList.add(Param("debug", debug.toString()))
        paramList.add(Param("idfaOrImei", idfaOrImei))
        if (!TextUtils.isEmpty(version)) {
            paramList.add(Param("version", version))
        }
        // 通过请求参数生成的请求求签名
        Collections.sort(paramList, RegisterParamComparator)
        val signData = StringBuilder()
        for (param in paramList) {
            if (param.key == "extendParam") {
                break
            }
            signData.append(param.key)
                .append("=")
                .append(param.value)
                .append("&")
        }
        val signData0 = signData.deleteCharAt(signData.length - 1)
            .append("SIGNATURE_SALT")
            .toString()
        val signature = MD5.GetMD5Code(signData0)
        paramList.add(Param("signature", signature))
        val json = JSONObject()
        for (param in paramList) {
            json[param.key] = param.value
        }
        if (extendParam != null) {
            json["extendParam"] = extendParam
        }
        val trackData = JSON.toJSONString(json)
        val base64String =
            Base64.encodeToString(trackData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        // Only register and rfinishAfter get the {"track":...} wrapper; other actions, including
        // the rfinish sent by uploadChatInfoRegister, post the bare Base64 string under a JSON
        // content type.
        val param = when (action) {
            "register", "rfinishAfter" -> String.format(
                Locale.getDefault(),
                "{\"track\":\"%s\"}",
                base64String
            )
            else -> base64String
        }
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param)
        ApiHolder.getHttp().register(requestBody).enqueue(RegisterCallback())
    }

    /**
     * 聊天咨询时上传数据
     *
     * @param sku       商品类型
     * @param chatId    聊天id
     * @param optionIds 标签数组
     */
    fun uploadChatInfoConsultation(
        sku: Int,
        scene: String,
        position: String,
        chatId: String,
        optionIds: List<Int>,
    ) {
        // Sends action econsult; optionIds are joined with commas, so [3, 5] becomes "3,5" and an
        // empty list becomes an empty string.
        consultation(
            sku,
            scene,
            position,
            "econsult",
            ConsultationExtendParam(6, chatId, optionIds.joinToString(","))
        )
    }

    /**
     * 聊天注册时上传数据
     *
     * @param sku       商品类型
     * @param chatId    聊天id
     * @param optionIds 标签数组
     */
    fun uploadChatInfoRegister(
        sku: Int,
        scene: String,
        position: String,
        chatId: String,
        optionIds: List<Int>,
    ) {
        // Sends action rfinish, which register posts without the track wrapper.
        register(
            sku,
            scene,
            position,
            "rfinish",
            RegisterExtendParam(chatId, optionIds.joinToString(","))
        )
    }
}
