// Stand-in for the CC (bokecc) live SDK's error codes (com.bokecc.sdk.mobile.live.Exception.ErrorCode;
// the SDK's binary is not served here): the codes the SDK sources in this project raise.
package com.bokecc.sdk.mobile.live.Exception;

public enum ErrorCode {
    CONNECT_SERVICE_FAILED,
    GET_CHAT_FAILED,
    GET_META_DATA_FAILED,
    GET_QUESTIONNAIRE_FAILED,
    PROCESS_FAIL
}
