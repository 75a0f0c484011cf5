/*
 * Builds Retrofit service proxies for a fixed set of base URLs that are read once from ApiUrls
 * when the class is initialized. Every public getter only picks a base URL and forwards to
 * getCustomService, which looks up a Retrofit by that URL in a shared map while holding the class
 * lock. On a miss it builds one with the shared HTTP client, a Gson converter and an RxJava2 call
 * adapter. It then creates the proxy from that Retrofit. Only the Retrofits for DOMAIN_BASE and
 * DOMAIN_BBS are stored, so every other URL pays for a new Retrofit on each call.
 */
package com.evdanix.tool_core.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiUrls;

/**
 * 根据接口域名生成接口实类服务
 * <p>
 * 只有旧接口和旧论坛的 Retrofit 会被缓存
 */
public class ServiceGenerator {
    /**
     * These are static finals, so each ApiUrls method runs once during class initialization. Any
     * later change in what ApiUrls returns does not reach these fields.
     */
    private static final String DOMAIN_BASE_API = ApiUrls.apiOldURL();
    private static final String DOMAIN_BASE = ApiUrls.apiURL();//旧接口
    private static final String DOMAIN_BBS = ApiUrls.apiBBSURL();//旧论坛
    private static final String DOMAIN_AI = ApiUrls.apiAIURL();
    private static final String DOMAIN_SHEQU = ApiUrls.apiSHEQUURL();
    private static final String DOMAIN_QR = ApiUrls.qrHostURL();
    private static final String DOMAIN_QR_MANAGER = ApiUrls.qrManagerHostURL();
    private static final String DOMAIN_OLD_WX = ApiUrls.apiOld_WXPayURL();
    private static final String DOMAIN_MSG = ApiUrls.apiMSGURL();
    private static final String DOMAIN_WAP_LOGIN = ApiUrls.apiWapFreeURL();
    private static final String DOMAIN_RESUME = ApiUrls.apiResumeURL();
    private static final String DOMAIN_RECRUIT = ApiUrls.apiRecruitURL();
    private static final String DOMAIN_ALWAYS_RELEASE = ApiUrls.apiAlwaysReleaseUrl();
    private static final String DOMAIN_WEIXIN = ApiUrls.apiWeiXin();
    private static final String DOMAIN_PAY = ApiUrls.apiPayUrl();
    private static final String AI_QBANK = ApiUrls.aiQbank();
    private static final String DOMAIN_INTEGRAL = ApiUrls.getIntegralUrl();
    private static final String RED_ENVELOP = ApiUrls.getRedEnvelopUrl();
    private static final String USUER_BALANCE = ApiUrls.getUserBalanceUrl();
    private static final String PARAMS = ApiUrls.apiParamURL();
    private static final String DOMAIN_INTEGRAL_LIMITBUG = ApiUrls.getLimitBuyUrl();

    /**
     * Keyed by base URL string and holding at most the two stored URLs. HashMap is not
     * thread-safe, so every read and write goes through the synchronized block in
     * getCustomService.
     */
    private static Map<String, Retrofit> mServiceMap = new HashMap<>();

    private ServiceGenerator() {
    }

    /**
     * Returns a new Retrofit on every call; only getCustomService decides whether to keep it. The
     * RxJava2 adapter lets service methods return Observable and similar types. Retrofit rejects a
     * null base URL, and also one that is not a valid HTTP URL or whose path does not end in "/",
     * by throwing.
     */
    private static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpUtils.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    //服务
    private static <T> T createServiceFrom(Retrofit retrofit, final Class<T> serviceClass) {
        // Retrofit.create throws IllegalArgumentException if serviceClass is not an interface, so
        // a wrong class fails here rather than at request time.
        return retrofit.create(serviceClass);
    }

    /**
     * ai qbank 微服务
     */
    public static <T> T getAIQbankService(final Class<T> serviceClass) {
        return getCustomService(AI_QBANK, serviceClass);
    }

    /**
     * ai微服务
     */
    public static <T> T getAIService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_AI, serviceClass);
    }

    public static <T> T getAlwaysReleaseService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_ALWAYS_RELEASE, serviceClass);
    }

    /**
     * bbs 接口
     */
    public static <T> T getBBSService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_BBS, serviceClass);
    }


    /**
     * 自定义接口
     *
     * @param baseUrl      接口域名
     * @param serviceClass 接口
     */
    public static <T> T getCustomService(String baseUrl, final Class<T> serviceClass) {
        // The lock makes the lookup, the build and the put one atomic step, so two threads cannot
        // both build and store a Retrofit for the same cached URL.
        synchronized (ServiceGenerator.class) {
            Retrofit retrofit = mServiceMap.get(baseUrl);
            if (retrofit == null) {
                retrofit = getRetrofit(baseUrl);
                // Caching depends on string equality, not on which getter was used. getService and
                // getOldService both pass DOMAIN_BASE and share one Retrofit. getAIService builds
                // a fresh one on every call, and so does any custom URL unless it equals
                // DOMAIN_BASE or DOMAIN_BBS.
                if (DOMAIN_BASE.equals(baseUrl) || DOMAIN_BBS.equals(baseUrl)) {
                    mServiceMap.put(baseUrl, retrofit);
                }
            }
            // A new proxy is created on every call, even when the Retrofit came from the map.
            return createServiceFrom(retrofit, serviceClass);
        }
    }


    /**
     * 积分商城中的限时抢购接口
     */
    public static <T> T getIntegralLimitBuyService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_INTEGRAL_LIMITBUG, serviceClass);
    }

    /**
     * 积分接口
     */
    public static <T> T getIntegralService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_INTEGRAL, serviceClass);
    }

    /**
     * 消息微服务
     */
    public static <T> T getMSGService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_MSG, serviceClass);
    }

    /**
     * Uses the same URL as getService, so both return proxies backed by the one cached Retrofit.
     */
    public static <T> T getOldService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_BASE, serviceClass);
    }

    /**
     * 参数接口
     */
    public static <T> T getParmsService(final Class<T> serviceClass) {
        return getCustomService(PARAMS, serviceClass);
    }

    /**
     * 支付接口
     */
    public static <T> T getPayService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_PAY, serviceClass);
    }

    public static <T> T getQRManagerService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_QR_MANAGER, serviceClass);
    }

    public static <T> T getQRService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_QR, serviceClass);
    }

    /**
     * 招聘信息
     */
    public static <T> T getRecruitService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_RECRUIT, serviceClass);
    }

    /**
     * 红包接口
     */
    public static <T> T getRedEnvelopService(final Class<T> serviceClass) {
        return getCustomService(RED_ENVELOP, serviceClass);
    }

    /**
     * 简历制作
     */
    public static <T> T getResumeService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_RESUME, serviceClass);
    }

    public static <T> T getService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_BASE, serviceClass);
    }

    /**
     * DOMAIN_BASE_API comes from a different ApiUrls method than DOMAIN_BASE. It is not cached
     * unless the two strings happen to be equal.
     */
    public static <T> T getServiceApi(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_BASE_API, serviceClass);
    }

    public static <T> T getSheQuService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_SHEQU, serviceClass);
    }

    public static <T> T getUserBalanceService(final Class<T> serviceClass) {
        return getCustomService(USUER_BALANCE, serviceClass);
    }

    /**
     * old微信接口
     */
    public static <T> T getWXPayService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_OLD_WX, serviceClass);
    }

    public static <T> T getWapFreeService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_WAP_LOGIN, serviceClass);
    }

    /**
     * 微信接口
     */
    public static <T> T getWeChatApiService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_WEIXIN, serviceClass);

    }

}
