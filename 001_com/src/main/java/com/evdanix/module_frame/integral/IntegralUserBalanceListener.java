package com.evdanix.module_frame.integral;

/**
 * 用户积分与总资产的回调。
 */
public interface IntegralUserBalanceListener {
}
