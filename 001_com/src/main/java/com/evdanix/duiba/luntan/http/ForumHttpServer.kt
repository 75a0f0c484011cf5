/*
 * Gathers the forum's HTTP service interfaces and the builders for the web page URLs used to show
 * topic details. Each service is made through HttpServer.createBaseService the first time its
 * getter is called, then reused for every later call. The send-topic service alone gets a separate
 * read timeout. The plain URL builders join a base address, a path and query parameters by string
 * concatenation. The Context overloads instead append a login certificate string to
 * duiaBangNoLoginUrl, built from the user id, password, app type, device id, a fixed constant, the
 * topic id and the group id.
 */
package com.evdanix.duiba.luntan.http

import android.annotation.SuppressLint
import android.content.Context
import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.library.duia_utils.SystemUtils
import unnamed.ForumApi
import unnamed.LoginCertificateHelper
import unnamed.TopicApi
import unnamed.ForumSendTopicApi
import unnamed.UserVerifyApi

class ForumHttpServer {

    companion object ForumUrlBuilder {

        private const val TOPIC_LIAO_YI_LIAO_URL_ACTION = "g-p/duiba/talking"//话题详情

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single
         * service instance.
         */
        private val FORUM_HTTP_API by lazy {
            HttpServer.createBaseService(HttpUrlUtils.baseUrl, TopicApi::class.java)//话题
        }


        private val KE_TANG_HTTP_API by lazy {
            HttpServer.createBaseService(HttpUrlUtils.keTang, UserVerifyApi::class.java)
        }

        private val FORUM_SEND_TOPIC_API by lazy {
            // This service passes the literal "ForumTopicSend" where the others pass a base URL,
            // together with HttpServer.readTimeSendTopic; how that string is resolved is left to
            // HttpServer.
            HttpServer.createBaseService("ForumTopicSend", ForumSendTopicApi::class.java, HttpServer.readTimeSendTopic)//发布话题超时时间
        }

        private val TEXT_AREA_HTTP_API by lazy {
            HttpServer.createBaseService(HttpUrlUtils.baseUrl, ForumApi::class.java)//TextArea
        }

        fun getForumHttpApi(): TopicApi {
            return FORUM_HTTP_API
        }

        fun getForumSendTopicApi(): ForumSendTopicApi {
            return FORUM_SEND_TOPIC_API
        }

        fun getTOPOC_LIAO_YI_LIAO_URL_ACTION(): String {
            return TOPIC_LIAO_YI_LIAO_URL_ACTION
        }

        fun getKeTangHttpApi(): UserVerifyApi {
            return KE_TANG_HTTP_API
        }

        fun getTextAreaHttpApi(): ForumApi {
            return TEXT_AREA_HTTP_API
        }

        fun getTopicDetailGeneralWapUrl(topicId: Long, diviceId: String, groupId: Int, isWechat: Int, isShare: Int, appType: Int): String {
            // Example: topicId 5, groupId 2, isWechat 0, isShare 1, appType 3 gives baseUrl +
            // "normal/topic/5?sig=<id>&gid=2&isWeChat=0&isShare=1&appType=3&os=2". os is always 2,
            // and values are appended without encoding.
            return HttpUrlUtils.baseUrl + "normal/topic/" + topicId + "?sig=" + diviceId + "&gid=" + groupId + "&isWeChat=" + isWechat + "&isShare=" + isShare + "&appType=" + appType + "&os=2"
        }

        @SuppressLint("MissingPermission")
        fun getTopicDetailGeneralWapUrl(context: Context, userId: Int, password: String, appType: Int, topicId: Long, groupId: Int): String {
            val deviceId = SystemUtils.getDeviceId(context)
            // The result is duiaBangNoLoginUrl + "?" + the certificate string. This overload
            // differs from the matching Spicial overload only in passing 37 where that one passes
            // 36.
            return StringBuffer().append(HttpUrlUtils.duiaBangNoLoginUrl).append("?").append(LoginCertificateHelper.getLoginCertificatesTest(userId, password, appType, deviceId, 37, topicId, groupId)).toString()
        }

        fun getTopicDetailLiaoYiLiaoUrl(topicId: Long, diviceId: String): String {
            // Unlike the other builders, this one starts from baseUrl_APP, and it always sends
            // forNewVersion=0.
            return HttpUrlUtils.baseUrl_APP + TOPIC_LIAO_YI_LIAO_URL_ACTION + "?tid=" + topicId + "&sig=" + diviceId + "&forNewVersion=0"
        }

        fun getTopicDetailSpicialWapUrl(topicId: Long, diviceId: String, groupId: Int, isWechat: Int, isShare: Int, appType: Int): String {
            // Same query layout as the general variant, with the path share/topic/ in place of
            // normal/topic/.
            return HttpUrlUtils.baseUrl + "share/topic/" + topicId + "?sig=" + diviceId + "&gid=" + groupId + "&isWeChat=" + isWechat + "&isShare=" + isShare + "&appType=" + appType + "&os=2"
        }

        @SuppressLint("MissingPermission")
        fun getTopicDetailSpicialWapUrl(context: Context, userId: Int, password: String, appType: Int, topicId: Long, groupId: Int): String {
            val deviceId = SystemUtils.getDeviceId(context)
            return StringBuffer().append(HttpUrlUtils.duiaBangNoLoginUrl).append("?").append(LoginCertificateHelper.getLoginCertificatesTest(userId, password, appType, deviceId, 36, topicId, groupId)).toString()
        }
    }
}
