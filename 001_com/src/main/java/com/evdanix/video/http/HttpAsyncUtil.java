/*
 * Wraps one shared xUtils HttpUtils client behind a lazily created singleton for asynchronous GET,
 * POST, upload and download calls, and builds request URLs by joining a fixed host prefix with a
 * method path. Callers must obtain the object through newInstance before sending anything, because
 * the instance methods use the static client that only newInstance creates. Each send hands its
 * result to the caller's RequestCallBack rather than returning it.
 */
package com.evdanix.video.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 HTTP通信管理
 */

public class HttpAsyncUtil {
    /**
     * The singleton and the client below are set together in newInstance, so the two are meant to
     * be both null or both set.
     */
    private static HttpAsyncUtil httpUtil = null;
    private static HttpUtils asyncHttpClient = null;

    /**
     * 私有构造函数
     */
    private HttpAsyncUtil() {
    }

    /**
     * 单例模式 获取XUtil对象
     *
     * @return HttpAsyncUtil
     */
    public static HttpAsyncUtil newInstance() {
        // If either static is null, both are rebuilt, so the object and its client are created
        // once and then reused on later calls.
        if (httpUtil == null || asyncHttpClient == null) {
            httpUtil = new HttpAsyncUtil();
            asyncHttpClient = new HttpUtils();
            // The timeout is given in milliseconds: 30 * 1000 = 30000 ms, i.e. 30 seconds.
            asyncHttpClient.configTimeout(30 * 1000);
        }
        return httpUtil;
    }

    /**
     * get 获取返回结果
     *
     * @param url
     * @param callBack
     */
    public void get(final String url, final RequestCallBack<String> callBack) {
        // A GET carries no RequestParams, so any query values must already be in the url.
        asyncHttpClient.send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * post 获取返回结果
     *
     * @param url
     * @param params
     * @param callBack
     */
    public void post(final String url, final RequestParams params, final RequestCallBack<String> callBack) {
        // The params become the POST body; the reply arrives as a String in callBack.
        asyncHttpClient.send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 上传文件
     *
     * @param url
     * @param file
     * @param callBack
     */
    public void putFile(String url, File file, final RequestParams params, RequestCallBack<String> callBack) {
        // The request is sent as a POST with params; the body comes from params alone.
        asyncHttpClient.send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 下载文件
     *
     * @param url
     * @param fileName
     */
    public void getFile(String url, String fileName, final RequestParams params, RequestCallBack<File> callBack) {
        // The reply is saved to fileName and delivered to callBack as a File; the two true
        // arguments are the autoResume and autoRename flags of xUtils' download.
        asyncHttpClient.download(url, fileName, params, true, true, callBack);

    }

    // http 域名  api
    public String getUrl(String method) {
        String urlHead = "http://api.studyhub.example/studyApp/";
        // The switch selector is the constant 1, so case 1 always runs and the result always uses
        // the first prefix.
        switch (1) {
            case 1:
                urlHead = "http://api.studyhub.example/studyApp/";
                break;
            case 2:
                urlHead = "http://api.rd.studyhub.example/studyApp/";
                break;
            case 3:
                urlHead = "http://api.sectest.studyhub.example/studyApp/";
                break;
            default:
                break;
        }

        // The method is appended directly, so it must not begin with a slash; for example
        // getUrl("login") gives the prefix followed by "login".
        String urlT = urlHead + method;
        return urlT;
    }

    // http 域名  api
    public String getUrlDuia(String method) {
        String urlHead = "http://api.studyhub.example/studyApp/";
        switch (1) {
            case 1:
                urlHead = "http://api.studyhub.example/studyApp/";
                break;
            case 2:
                urlHead = "http://api.rd.studyhub.example/studyApp/";
                break;
            case 3:
                urlHead = "http://api.sectest.studyhub.example/studyApp/";
                break;
            default:
                break;
        }

        String urlT = urlHead + method;
        return urlT;
    }

    // http 域名  api
    public String getWapUrl(String method) {
        // Same pattern as getUrl, but the prefix points at the mobile course pages instead of the
        // API.
        String urlHead = "http://www.studyhub.example/mobile/showCourse/";
        switch (1) {
            case 1:
                urlHead = "http://www.studyhub.example/mobile/showCourse/";
                break;
            case 2:
                urlHead = "http://www.so.studyhub.example/mobile/showCourse/";
                break;
            case 3:
                urlHead = "http://www.so.studyhub.example/mobile/showCourse/";
                break;
            default:
                break;
        }

        String urlT = urlHead + method;
        return urlT;
    }

    // http 域名 image
    public String getUrlLecture(String method) {
        // Builds image addresses; with the selector fixed at 1, the prefix is always the first
        // image host.
        String urlHead = "http://tu.studyhub.example/";
        switch (1) {
            case 1:
                urlHead = "http://tu.studyhub.example/";
                break;
            case 2:
                urlHead = "http://tu.studyhub.example/";
                break;
            case 3:
                urlHead = "http://cs1.studyhub.example/static-mars/";
                break;
            default:
                break;
        }

        String urlT = urlHead + method;
        return urlT;
    }

    // http 域名  api
    public String addStudyCounts(String method) {
        // Builds its URL the same way as getUrl and returns the same string for the same method.
        String urlHead = "http://api.studyhub.example/studyApp/";
        switch (1) {
            case 1:
                urlHead = "http://api.studyhub.example/studyApp/";
                break;
            case 2:
                urlHead = "http://api.rd.studyhub.example/studyApp/";
                break;
            case 3:
                urlHead = "http://api.so.studyhub.example/studyApp/";
                break;
            default:
                break;
        }

        String urlT = urlHead + method;
        return urlT;
    }

    // 获取讲义 html
    public String getLectureHtml() {
        String urlHead = "http://api.studyhub.example/appLectureWap/onAppLectureDetail?";
        switch (1) {
            case 1:
                urlHead = "http://api.studyhub.example/appLectureWap/onAppLectureDetail?";
                break;
            case 2:
                urlHead = "http://api.rd.studyhub.example/appLectureWap/onAppLectureDetail?";
                break;
            case 3:
                urlHead = "http://api.test.studyhub.example/appLectureWap/onAppLectureDetail?";
                break;
            default:
                break;
        }

        // The returned prefix ends in "?", so the caller appends the query string itself.
        return urlHead;
    }
}
