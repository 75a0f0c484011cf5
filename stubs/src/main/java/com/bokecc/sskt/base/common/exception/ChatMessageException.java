// Stand-in for the CC (bokecc) small-class SDK's ChatMessageException (com.bokecc.sskt.base.common.exception.ChatMessageException; the
// SDK's binary is not served here): an exception with a message.
package com.bokecc.sskt.base.common.exception;

public class ChatMessageException extends Exception {

    public ChatMessageException(String message) {
        super(message);
    }
}
