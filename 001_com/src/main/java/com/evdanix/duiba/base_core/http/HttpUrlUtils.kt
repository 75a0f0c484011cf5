/*
 * Resolves per-environment server base URLs and normalizes image and web URLs. Most getters pick a
 * constant from ApiEnvHelper.API_ENV on every read; when none of the three known environments
 * matches, they keep the release value. The bang server address is the exception: it is looked up
 * once through OnlineConfigAgent and cached in companion state, and baseUrl_APP, baseUrl and
 * duiaBangNoLoginUrl build on it. checkTuUrlIsCompleteAlsoCompletion completes relative image
 * paths against tuBaseUrl and then escapes them with replaceChineseEncode.
 */
package com.evdanix.duiba.base_core.http

import android.text.TextUtils
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * description 对不同环境的URL进行处理
 */
class HttpUrlUtils {
    companion object {
        /**
         * Set to true after the first lookup even when nothing was found. Setting it back to false
         * forces duiaBangBaseServerUrl to query again.
         */
        var ALREADY_GET_BANG_SERVER_URL = false//是否已经获取了域名

        val WEB_VIEW_FAILURE_URL = "about:blank"//webview失败的地址
        val BANG_SERVER_URL_ONLIN_KEY = "bang_server_url_onlin_key"//服务器
        /**
         * Cached bang server address. It stays empty until duiaBangBaseServerUrl has run, and also
         * afterwards when both the online config and the environment match fail.
         */
        var BANG_SERVER_URL_ONLIN = ""


        /**
         * 对传递进来的链接判断是否以http开头,不是则补全
         */
        fun checkStartHttpUrl(url: String): String {
            var url: String? = url
            if (!url!!.startsWith("http://") && !url.startsWith("https://")) {
                url = StringBuffer().append("http://").append(url).toString()
            }

            return url
        }

        fun checkTuUrlIsCompleteAlsoCompletion(tuUrl: String?): String {
            // Null and empty input both return an empty string, so the completion step never sees
            // null.
            if (TextUtils.isEmpty(tuUrl)) {
                return ""
            }
            // The "http" prefix test also accepts "https". Both branches go through the encoder,
            // so Chinese characters and spaces get escaped in absolute URLs too.
            return replaceChineseEncode(if (tuUrl!!.startsWith("http")) {
                tuUrl
            } else {
                completionTuRelativePathUrl(tuUrl)
            })
        }

        private fun completionNoHttpUrl(relativePathUrl: String?): String = StringBuffer().append("http:").append(relativePathUrl).toString()


        /**
         * 完善相对路径地址
         */
        private fun completionTuRelativePathUrl(relativePathUrl: String?): String {
            var preUrl: String? = null
            var result: String? = relativePathUrl
            if (relativePathUrl?.startsWith("//tu.") == true) {
                preUrl = "http:"
            } else if (relativePathUrl?.startsWith("://tu.") == true) {
                preUrl = "http"
            } else {
                if (relativePathUrl?.startsWith("/") == true) {
                    result = relativePathUrl.substring(1, relativePathUrl.length)
                }
                preUrl = HttpUrlUtils.tuBaseUrl
            }
            return StringBuffer().append(preUrl).append(result).toString()
        }


        /**
         * 替换URL中含有中文编码的字符集
         */
        fun replaceChineseEncode(url: String?): String {
            var url = url
            if (url != null) {
                try {
                    //空格编码为%20而不是+
                    url = URLEncoder.encode(url, "UTF-8").replace("\\+".toRegex(), "%20")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                url = url!!.replace("%3A".toRegex(), ":")
                url = url.replace("%2F".toRegex(), "/")
                url = url.replace("%3F".toRegex(), "?")
                url = url.replace("%3D".toRegex(), "=")
                url = url.replace("%40".toRegex(), "@")
                url = url.replace("%26".toRegex(), "&")
                // Must run last. An input that already contains "%3A" is first encoded to "%253A",
                // and this step returns it to "%3A". Done earlier, the ':' rule would then decode
                // it wrongly.
                url = url.replace("%25".toRegex(), "%")
            } else {
                url = ""
            }
            return url
        }

        /**
         * 替换URL中含有中文编码的字符集,解码
         */
        fun replaceChineseDecode(url: String?): String {
            // Null returns an empty string. A malformed escape such as a trailing "%" makes
            // URLDecoder throw IllegalArgumentException, which is not caught here.
            var decodeUrl = url
            if (url != null) {
                try {
                    // The replacement "\+" yields a literal '+', which URLDecoder then turns back
                    // into a space. Any '+' already in the input also becomes a space.
                    decodeUrl = url.replace("%20".toRegex(), "\\+")
                    // Delimiters are escaped only so that URLDecoder decodes them back, which
                    // leaves them unchanged in the result while the other %XX sequences are
                    // decoded.
                    decodeUrl = decodeUrl.replace(":".toRegex(), "%3A")
                    decodeUrl = decodeUrl.replace("/".toRegex(), "%2F")
                    decodeUrl = decodeUrl.replace("\\?".toRegex(), "%3F")
                    decodeUrl = decodeUrl.replace("=", "%3D")
                    decodeUrl = decodeUrl.replace("@", "%40")
                    decodeUrl = URLDecoder.decode(decodeUrl, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    decodeUrl = url
                }

            } else {
                decodeUrl = ""
            }
            return decodeUrl!!
        }


        /**
         * 获取多吧的服务器地址
         */
        val duiaBangBaseServerUrl: String
            get() {
                // Not synchronized. Concurrent first reads may each query the online config, but
                // they write the same result.
                if (!ALREADY_GET_BANG_SERVER_URL) {//代表没有获取,就重新获取
                    var bang_server_url = OnlineConfigAgent.getInstance().getConfigParams(ApplicationHelper.mAppContext, HttpUrlUtils.BANG_SERVER_URL_ONLIN_KEY)
                    // An empty online value falls back to the constant for the current
                    // environment. If the environment is none of the three, the cached value is
                    // left as it was.
                    if (TextUtils.isEmpty(bang_server_url)) {
                        if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {//线上环境
                            bang_server_url = Constants.API_SERVER_URL
                            HttpUrlUtils.BANG_SERVER_URL_ONLIN = bang_server_url
                        } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {//测试环境
                            bang_server_url = Constants.API_SERVER_URL_TEST
                            HttpUrlUtils.BANG_SERVER_URL_ONLIN = bang_server_url
                        } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {//预研环境
                            bang_server_url = Constants.API_SERVER_URL_READY
                            HttpUrlUtils.BANG_SERVER_URL_ONLIN = bang_server_url
                        }
                    } else {//代表取到了对应的值
                        HttpUrlUtils.BANG_SERVER_URL_ONLIN = bang_server_url
                    }
                    ALREADY_GET_BANG_SERVER_URL = true//代表这次已经获取过一次了
                    return BANG_SERVER_URL_ONLIN
                } else {
                    return BANG_SERVER_URL_ONLIN
                }
            }


        /**
         * 多吧APP URL
         */
        val baseUrl_APP: String
            get() = duiaBangBaseServerUrl + Constants.DUIABANG_APP


        /**
         * 多吧APIURL
         */
        val baseUrl: String
            get() = duiaBangBaseServerUrl + Constants.DUIABANG_API


        /**
         * 获取多网的服务器地址
         */
        val duiaNoLoginUrl: String
            get() {
                // Starts from the release value, so any other environment also gets the release
                // URL. tuBaseUrl, tiKuBaseUrl, duiaUrl and keTang follow the same pattern.
                var duiaNoLoginUrl = Constants.DUIA_NO_LOGIN_URL
                val env = ApiEnvHelper.API_ENV
                if (env == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {//线上环境
                    duiaNoLoginUrl = Constants.DUIA_NO_LOGIN_URL
                } else if (env == ApiEnvHelper.API_ENVRIONMENT_TEST) {//测试环境
                    duiaNoLoginUrl = Constants.DUIA_NO_LOGIN_URL_TEST
                } else if (env == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {//预研环境
                    duiaNoLoginUrl = Constants.DUIA_NO_LOGIN_URL_RDTEST
                }
                return duiaNoLoginUrl
            }


        /**
         * 获取多吧的服务器地址,用于无需登录权限访问的内容
         */
        val duiaBangNoLoginUrl: String
            get() {
                // Reading this may trigger the one-time bang server lookup. When the resolved
                // address is not a ".duiabang." host, for example one supplied by online config,
                // the general no-login URL is returned instead.
                if (!duiaBangBaseServerUrl.contains(".duiabang.")) {
                    return HttpUrlUtils.duiaNoLoginUrl
                }
                var duiaBangNoLoginUrl = Constants.DUIA_BANG_NO_LOGIN_URL
                val env = ApiEnvHelper.API_ENV
                if (env == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {//线上环境
                    duiaBangNoLoginUrl = Constants.DUIA_BANG_NO_LOGIN_URL
                } else if (env == ApiEnvHelper.API_ENVRIONMENT_TEST) {//测试环境
                    duiaBangNoLoginUrl = Constants.DUIA_BANG_NO_LOGIN_URL_TEST
                } else if (env == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {//预研环境
                    duiaBangNoLoginUrl = Constants.DUIA_BANG_NO_LOGIN_URL_RDTEST
                }
                return duiaBangNoLoginUrl
            }


        /**
         * 获取图库的服务器地址
         */
        val tuBaseUrl: String
            get() {
                // Re-evaluated on every access, so a change to API_ENV takes effect at once,
                // unlike the cached bang server address.
                var tubaseUrl = Constants.API_SERVER_TU_URL

                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {//线上环境
                    tubaseUrl = Constants.API_SERVER_TU_URL
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {//测试环境
                    tubaseUrl = Constants.API_SERVER_URL_TU_TEST
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {//预研环境
                    tubaseUrl = Constants.API_SERVER_URL_TU_READY
                }
                return tubaseUrl
            }


        /**
         * 获取题库服务器地址
         */
        val tiKuBaseUrl: String
            get() {
                var tikuBaseUrl = Constants.API_SERVER_TIKU_URL //题库服务器域名
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {//线上环境
                    tikuBaseUrl = Constants.API_SERVER_TIKU_URL
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {//测试环境
                    tikuBaseUrl = Constants.API_SERVER_TIKU_TEST
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {//预研环境
                    tikuBaseUrl = Constants.API_SERVER_TIKU_READY
                }
                return tikuBaseUrl
            }


        /**
         * 遵循多网流程的服务器地址
         */
        val duiaUrl: String
            get() {
                var duiaUrl = Constants.DUIA_URL //多网地址
                val env = ApiEnvHelper.API_ENV
                if (env == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {//线上环境
                    duiaUrl = Constants.DUIA_URL
                } else if (env == ApiEnvHelper.API_ENVRIONMENT_TEST) {//测试环境
                    duiaUrl = Constants.DUIA_URL_TEST
                } else if (env == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {//预研环境
                    duiaUrl = Constants.DUIA_URL_RDTEST
                }
                return duiaUrl
            }


        /**
         * 课堂的服务器地址
         */
        val keTang: String
            get() {
                var duiaUrl = Constants.DUIAKETANG_URL //课堂地址
                val env = ApiEnvHelper.API_ENV
                if (env == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {//线上环境
                    duiaUrl = Constants.DUIAKETANG_URL
                } else if (env == ApiEnvHelper.API_ENVRIONMENT_TEST) {//测试环境
                    duiaUrl = Constants.DUIAKETANG_URL_TEST
                } else if (env == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {//预研环境
                    duiaUrl = Constants.DUIAKETANG_URL_RDTEST
                }
                return duiaUrl
            }


    }
}
