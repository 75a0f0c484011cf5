/*
 * Holds payment settings in one lazily created, process-wide instance. init fills the app type,
 * environment, share app id and callback in a single call. The getters substitute defaults for
 * values that were never set.
 */
package com.evdanix.payment;

/**
 * 支付模块统一入口
 */
public class PaymentHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static PaymentHelper mInstance;
    private String api_env;//环境
    private int appType;//appType
    private PaymentCallBack payMentCallBack;//获取其他类的参数和方法的回调
    private String wxAppId = "";//微信分享appid

    public static PaymentHelper getInstance() {
        if (mInstance == null) {
            synchronized (PaymentHelper.class) {
                if (mInstance == null) {
                    mInstance = new PaymentHelper();
                }
            }
        }
        return mInstance;
    }

    public static void init(int appType, String api_env, String wxAppId, PaymentCallBack paymentCallBack) {
        if (null == mInstance) {
            getInstance();
        }
        // mInstance is non-null by here, since getInstance creates it when it is missing.
        mInstance.setWxAppId(wxAppId);
        mInstance.setAppType(appType);
        mInstance.setApi_env(api_env);
        mInstance.setPayMentCallBack(paymentCallBack);
    }

    private PaymentHelper() {
        //禁止外部调用此类的构造函数
    }

    public String getApi_env() {
        // An unset or null environment falls back to "release".
        if (api_env == null) {
            return "release";
        }
        return api_env;
    }

    public int getAppType() {
        // 0 is the int default when the field was never set, and it is reported as 1. For example,
        // init with appType 0 reads back 1, while init with 3 reads back 3.
        if (0 == appType) {
            return 1;
        }
        return appType;
    }

    public PaymentCallBack getPayMentCallBack() {
        return payMentCallBack;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setApi_env(String api_env) {
        this.api_env = api_env;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setPayMentCallBack(PaymentCallBack payMentCallBack) {
        this.payMentCallBack = payMentCallBack;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
