// Stand-in for the CC (bokecc) small-class SDK's ChatImageException (com.bokecc.sskt.base.common.exception.ChatImageException; the
// SDK's binary is not served here): an exception with a message.
package com.bokecc.sskt.base.common.exception;

public class ChatImageException extends Exception {

    public ChatImageException(String message) {
        super(message);
    }
}
