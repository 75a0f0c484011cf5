// Stand-in for the CC (bokecc) small-class SDK's ApiException (com.bokecc.sskt.base.common.exception.ApiException; the
// SDK's binary is not served here): an exception with a message.
package com.bokecc.sskt.base.common.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
