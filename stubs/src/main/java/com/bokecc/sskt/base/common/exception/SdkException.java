// Stand-in for the CC (bokecc) small-class SDK's SdkException (com.bokecc.sskt.base.common.exception.SdkException; the
// SDK's binary is not served here): an exception with a message.
package com.bokecc.sskt.base.common.exception;

public class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }
}
