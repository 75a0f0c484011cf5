package com.evdanix.module_frame.integral;

/**
 * 兑换课程弹窗的回调。
 */
public interface IntegralDialogCallback {
}
