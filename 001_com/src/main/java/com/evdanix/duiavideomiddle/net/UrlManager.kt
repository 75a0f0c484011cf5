/*
 * Picks service base URLs from an environment code that is read once from AppChannelConfig, and
 * joins or completes relative paths against a host. Each URL getter runs its when block again on
 * every read, but apiEnvironment is lazy, so the result stays fixed after first use. Relative
 * picture and PDF paths get a host put in front of them; absolute ones pass through unchanged.
 */
package com.evdanix.duiavideomiddle.net

import unnamed.AppChannelConfig

// 环境值: 127474 测试环境, 193010 rd 环境, 258546 正式环境
object UrlManager {

    /**
     * @param url 当前的url
     * @param urlHost 备用的urlHost
     * @return 拼接后的地址 [urlHost]/[url]
     */
    fun getAvailableUrl(url: String?, urlHost: String): String {
        // Delegates to the judgeUrl lambda. For example, url "a/b" with host "h" gives "h/a/b",
        // and a null url becomes the literal text "null".
        return judgeUrl(url, urlHost)
    }

    val judgeUrl = { url: String?, urlHost: String ->
        "${urlHost}/${url}"
    }

    /**
     * Read on first access and then cached for the object's lifetime, so every later getter call
     * uses that first value.
     */
    val apiEnvironment: Int by lazy { AppChannelConfig.getEnvironment() }

    val studyReportUrl: String
        get() = when (apiEnvironment) {
            127474 -> "http://muc9.test.eduvideo.example/"
            193010 -> "http://muc.rd.eduvideo.example/"
            // Codes other than the three listed fall back to the test host here, as in most
            // getters; bangUrl, toPdfUrl and toPicUrl fall back to the production host instead.
            258546 -> "https://muc.eduvideo.example/"
            else -> "http://muc9.test.eduvideo.example/"
        }

    val kuaiJiShiUrl: String
        get() = when (apiEnvironment) {
            127474 -> "http://api.test.partnersite.example/"
            193010 -> "http://api.rd.partnersite.example/"
            258546 -> "https://api.partnersite.example/"
            else -> "http://api.test.partnersite.example/"
        }

    val keTangUrl: String
        get() = when (apiEnvironment) {
            127474 -> "http://ketang.api.test.eduvideo.example"
            193010 -> "http://ketang.api.rd.eduvideo.example"
            258546 -> "https://ketang.api.eduvideo.example"
            else -> "http://ketang.api.test.eduvideo.example/video"
        }

    val videoAdUrl: String
        get() = when (apiEnvironment) {
            127474 -> "http://advert.api.test.eduvideo.example/"
            193010 -> "http://advert.api.rd.eduvideo.example/"
            258546 -> "https://advert.api.eduvideo.example/"
            else -> "http://advert.api.test.eduvideo.example/"
        }

    val bangUrl: String
        get() = when (apiEnvironment) {
            127474 -> "http://bang.test.eduvideo.example"
            193010 -> "https://bang.rd.eduvideo.example"
            258546 -> "https://bang.eduvideo.example"
            else -> "https://bang.eduvideo.example"
        }

    val tuUrl: String
        get() = when (apiEnvironment) {
            127474 -> "http://tu.test.eduvideo.example/"
            193010 -> "http://tu.rd.eduvideo.example/"
            258546 -> "https://tu.eduvideo.example/"
            else -> "http://tu.test.eduvideo.example/"
        }
    val aiUrl: String
        get() = when (apiEnvironment) {
            127474 -> "http://ai-routing.api.test.eduvideo.example/"
            193010 -> "http://ai-routing.api.rd.eduvideo.example/"
            258546 -> "https://ai-routing.api.eduvideo.example/"
            else -> "http://ai-routing.api.test.eduvideo.example/"
        }

    val shareWxUrlHost: String
        get() = "https://mp.api.eduvideo.example/video"

    fun String.toPdfUrl(): String {
        // Any string that starts with "http", https included, is treated as absolute and returned
        // unchanged.
        if (this.startsWith("http")) {
            return this
        }
        val str = when (apiEnvironment) {
            // The path is appended with no separator, so it must begin with a slash: "/x.pdf"
            // under code 258546 becomes the production tu host followed by "/x.pdf".
            127474 -> "http://tu.test.eduvideo.example$this"
            193010 -> "http://tu.rd.eduvideo.example$this"
            258546 -> "https://tu.eduvideo.example$this"
            else -> "https://tu.eduvideo.example$this"
        }
        return str
    }


    /**
     * toPicUrl called as a plain function.
     */
    @JvmName("picUrl")
    fun toPicUrl(url: String): String = url.toPicUrl()

    fun String.toPicUrl(): String {
        if (this.startsWith("http")) {
            return this
        }
        val str = when (apiEnvironment) {
            127474 -> "http://tu.test.eduvideo.example$this"
            193010 -> "http://tu.rd.eduvideo.example$this"
            258546 -> "https://tu.eduvideo.example$this"
            else -> "https://tu.eduvideo.example$this"
        }
        return str
    }
}
