/*
 * Re-exports the inherited error-code exception here; the constructor passes code and message
 * straight up.
 */
package com.evdanix.tool_core.net.ketanghttp;

/**
 * 带服务器错误码的异常，同 com.android.duia.courses.net.CustomHttpException。
 */
public class CustomHttpException extends com.android.duia.courses.net.CustomHttpException {

    public CustomHttpException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
