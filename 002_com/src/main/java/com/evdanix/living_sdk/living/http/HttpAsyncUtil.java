package com.evdanix.living_sdk.living.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import unnamed.ApiUrls;

/**
 * Hosts of the old live SDK's requests, on the app's host table (ApiUrls) for the current
 * environment: the live room API (as the newer live SDK sends the same emoji, gift and keyword
 * requests), the class host, the message host, the sso host and the picture host.
 */
public class HttpAsyncUtil {

    // live room API (nickname, emoji and gift lists, teacher info)
    public static String getUrl() {
        return ApiUrls.apiOldURL();
    }

    // downloads name their whole address; the base is only Retrofit's required one
    public static String getDownUrl() {
        return ApiUrls.fileURL();
    }

    // chat keyword list
    public static String getCacheUrl() {
        return ApiUrls.apiOldURL();
    }

    // message host; the caller appends its module ("appMsg/")
    public static String getEUrl() {
        return ApiUrls.apiMSGURL();
    }

    // class requests (share switch, delay, grade, time, message check)
    public static String getDuiaUrl() {
        return ApiUrls.apiketangURL();
    }

    public static String getSSOUrl() {
        return ApiUrls.qrHostURL();
    }

    // a picture path on the picture host; a whole address stays as it is
    public static String getFileUrl(String path) {
        return ApiUrls.getTuUrl(path);
    }

    private static final HttpAsyncUtil INSTANCE = new HttpAsyncUtil();

    public static HttpAsyncUtil getInstance() {
        return INSTANCE;
    }

    // a GET of a whole address (MyRequestCallBack's reachability check)
    public void get(String url, RequestCallBack<String> callBack) {
        new HttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }
}
