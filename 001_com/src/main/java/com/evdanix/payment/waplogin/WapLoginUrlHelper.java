/*
 * Builds the H5 payment-login address. WapLoginUrl stamps defaults onto the entity and serializes
 * it with Gson. getWapLoginUrl then encrypts that JSON and appends it as the p query parameter to
 * the gateway chosen by PayCreater's api_env.
 */
package com.evdanix.payment.waplogin;

import com.google.gson.Gson;

import pay.clientZfb.paypost.creater.PayCreater;

/**
 * H5 支付登录地址辅助类
 */
public class WapLoginUrlHelper {

    // 网关地址
    public static final String WAP_LOGIN_RELEASE = "https://sku.release.example/wap/redirect";
    public final static String WAP_LOGIN_TEST = "http://sku.test.example/wap/redirect";
    public final static String WAP_LOGIN_RD = "http://sku.rd.example/wap/redirect";


    public static String WapLoginUrl(BaseWapLoginEntity entity) {
        // This changes the caller's own entity, so the caller still sees these defaults
        // afterwards.
        entity.setOs(2);
        if (0 == entity.getAppType()) {
            entity.setAppType(1);
        }
        Gson gson = new Gson();
        String param = gson.toJson(entity);
        return getWapLoginUrl(param);
    }

    public static String getWapLoginUrl(String param) {
        String encryparam = WapLofinEncrypt.encryptBasedDes(param, WapLofinEncrypt.encryptKey);
        // Matching ignores case, so "TEST" picks the test gateway. Any value other than the three
        // named, such as "dev", falls through to release.
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return WAP_LOGIN_TEST + "?p=" + encryparam;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return WAP_LOGIN_RELEASE + "?p=" + encryparam;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return WAP_LOGIN_RD + "?p=" + encryparam;
        } else {
            return WAP_LOGIN_RELEASE + "?p=" + encryparam;
        }

    }
}
