package com.evdanix.module_frame.integral;

/**
 * IntegralManager 取 VIP 商品的结果，同 IntegralExportCallback。
 */
public interface IntegralVipCallback extends IntegralExportCallback {
}
