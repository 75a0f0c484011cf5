/*
 * Exception that carries a server response code beside its message; getLocalizedMessage returns
 * that code, while getMessage still returns the message.
 */
package com.android.duia.courses.net;

public class CustomHttpException extends Exception {
    private String mCode;

    public CustomHttpException(String code, String detailMessage) {
        super(detailMessage);
        mCode = code;
    }

    public String getCode(){
        return mCode;
    }

    @Override
    public String getLocalizedMessage() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
