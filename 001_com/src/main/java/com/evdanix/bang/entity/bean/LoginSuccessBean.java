/*
 * Immutable event carrying one message string, set at construction and read back through
 * getMessage.
 */
package com.evdanix.bang.entity.bean;

/**
 * 登录成功后经 RxBus 发出的事件（message 为 "登录成功"）。
 */
public class LoginSuccessBean {

    private String message;

    public LoginSuccessBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
