// Stand-in for the CC (bokecc) small-class SDK's StreamException (com.bokecc.sskt.base.common.exception.StreamException; the
// SDK's binary is not served here): an exception with a message.
package com.bokecc.sskt.base.common.exception;

public class StreamException extends Exception {

    public StreamException(String message) {
        super(message);
    }
}
