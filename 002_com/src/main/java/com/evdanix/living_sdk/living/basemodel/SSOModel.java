/*
 * Carries the status code of an SSO reply; getCode returns 0 until the code is set.
 */
package com.evdanix.living_sdk.living.basemodel;

/**
 * SSO 接口（mobile/autoLogin 等）的返回：code 为 200 表示成功。
 */
public class SSOModel {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
