/*
 * Fixed server base addresses grouped by service, most groups giving one release host and two
 * alternative hosts for the environments named by the suffixes. Nothing here chooses between them;
 * whoever reads the values picks one per group. Some bases end with a slash and some do not, so
 * the path joined onto each must match its form. Both http and https appear, so the scheme also
 * varies by entry.
 */
package com.evdanix.duiba.base_core.http

/**
 * 网络请求访问的后台域名信息
 *
 */
object Constants {


    /**
     * Fixed at false, so any check reading it always takes the false branch.
     */
    val ZHIBI_SDK_INIT_ALTAS = false     //智币是否完成了x86/64的so包引入

    //福利/商城套壳域名
    val API_SERVER_URL = "https://club.campus.example"
    val API_SERVER_URL_TEST = "http://club.test.campus.example"
    val API_SERVER_URL_READY = "https://club.rd.campus.example"
    val DUIABANG_API = "/api/"
    val DUIABANG_APP = "/app/"

    // 图域名
    val API_SERVER_TU_URL = "http://tu.campus.example/"
    val API_SERVER_URL_TU_TEST = "http://tu.test.campus.example/"
    val API_SERVER_URL_TU_READY = "http://tu.rd.campus.example/"

    // 题目域名
    val API_SERVER_TIKU_URL = "http://ntiku.api.campus.example/"
    val API_SERVER_TIKU_TEST = "http://tiku.so.campus.example/"
    val API_SERVER_TIKU_READY = "http://ntiku.rd.campus.example/"


    /*************************  通用域名 START *********************/
    val DUIA_URL_TEST = "http://api.test.campus.example/"
    val DUIA_URL_RDTEST = "http://api.rd.campus.example/"
    val DUIA_URL = "http://api.campus.example/"

    /**
     * These ketang bases omit the trailing slash, unlike the API_KETANG_SERVER_URL group below
     * that uses the same hosts.
     */
    val DUIAKETANG_URL_TEST = "http://ketang.api.test.campus.example"
    val DUIAKETANG_URL_RDTEST = "http://ketang.api.rd.campus.example"
    val DUIAKETANG_URL = "https://ketang.api.campus.example"

    /**
     * 免登陆
     */
    val DUIA_NO_LOGIN_URL_TEST = "https://sso.test.campus.example/mobile/autoLogin"
    val DUIA_NO_LOGIN_URL_RDTEST = "https://sso.rd.campus.example/mobile/autoLogin"
    val DUIA_NO_LOGIN_URL = "https://sso.campus.example/mobile/autoLogin"

    /**
     * 免登陆
     */
    val DUIA_BANG_NO_LOGIN_URL_TEST = "http://sso.so.campusclub.example/mobile/autoLogin"
    val DUIA_BANG_NO_LOGIN_URL_RDTEST = "http://sso.rd.campusclub.example/mobile/autoLogin"
    val DUIA_BANG_NO_LOGIN_URL = "https://sso.campusclub.example/mobile/autoLogin"

    /**
     * 支付宝url
     */
    val ZFB_NOTIFY_TEST = "http://pay.test.campus.example/"
    val ZFB_NOTIFY_RDTEST = "http://pay.rd.campus.example/"
    val ZFB_NOTIFY_RELEASE = "http://pay.campus.example/"
    /*************************  通用域名 END *********************/


    /*************************  招聘相关 START *********************/
    /**
     * 首页添加求职
     */
    val API_SERVER_RECRUIT_URL = "https://zhaopin.campus.example/"
    val API_SERVER_RECRUIT_TEST = "http://zhaopin.test.campus.example/"
    val API_SERVER_RECRUIT_EADY = "https://zhaopin.rd.campus.example/"
    /*************************  招聘相关 END *********************/

    /********************课堂接口域名   ***********************/
    val API_KETANG_SERVER_URL = "https://ketang.api.campus.example/"
    val API_KETANG_SERVER_URL_TEST = "http://ketang.api.test.campus.example/"
    val API_KETANG_SERVER_URL_READY = "http://ketang.api.rd.campus.example/"
    /********************课堂接口域名   ***********************/
}
