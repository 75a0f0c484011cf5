package com.evdanix.module_frame.integral;

/**
 * 积分模块取 VIP 商品的结果。
 */
public interface IntegralExportCallback {

    /**
     * @param data 没有可兑换的 VIP 商品时为 null
     */
    void onSuccess(IntegralVipSkuEntity data);

    void onError(Throwable throwable);

    void onException(int code);
}
