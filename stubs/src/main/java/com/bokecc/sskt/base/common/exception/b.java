// Stand-in for the CC (bokecc) small-class SDK's shrunk exception com.bokecc.sskt.base.common.exception.b (the
// SDK's binary is not served here): thrown with a message when a chat message may not be sent (the sender is gagged).
package com.bokecc.sskt.base.common.exception;

public class b extends Exception {

    public b(String message) {
        super(message);
    }
}
