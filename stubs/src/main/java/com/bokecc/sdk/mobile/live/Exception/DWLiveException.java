// Stand-in for the CC (bokecc) live SDK's exception (com.bokecc.sdk.mobile.live.Exception.DWLiveException;
// the SDK's binary is not served here): a message with the ErrorCode that caused it.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {

    private final ErrorCode errorCode;

    public DWLiveException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
