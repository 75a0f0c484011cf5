/*
 * Immutable event carrying one message string, set at construction and read back through
 * getMessage.
 */
package com.evdanix.bang.entity.bean;

/**
 * 退出登录后经 RxBus 发出的事件（message 为 "退出登录成功"）。
 */
public class OutLoginSuccessBean {

    private String message;

    public OutLoginSuccessBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
