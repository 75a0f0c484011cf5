/*
 * An unchecked exception holding only a message, so callers need not declare it.
 */
package com.evdanix.signature;

/**
 * 签名前没有调用 SignatureUtils.init（没有 token）。
 */
public class SignatureNotInitException extends RuntimeException {

    public SignatureNotInitException(String message) {
        super(message);
    }
}
