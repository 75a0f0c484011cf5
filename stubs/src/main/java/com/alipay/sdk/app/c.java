// Stand-in for com.alipay.sdk.app.c, an obfuscated name that no published release has (the Alipay SDK's pay
// result status, as callers use it): the statuses the app reports itself, with Alipay's published
// result codes and their messages.
package com.alipay.sdk.app;

public enum c {
    CANCELED(6001, "用户取消"),
    DOUBLE_REQUEST(5000, "重复请求"),
    PARAMS_ERROR(4001, "参数错误");

    private final int code;
    private final String memo;

    c(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    // the result code
    public int a() {
        return code;
    }

    // the message
    public String b() {
        return memo;
    }

    // the status of a result code (PARAMS_ERROR for an unknown one)
    public static c b(int code) {
        for (c status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return PARAMS_ERROR;
    }
}
