// Stand-in for the CC (bokecc) SDK's repackaged socket.io client socket (com.bokecc.socket.client.Socket; the
// SDK's binary and its transport are not served here). It extends the project's own unnamed.EventEmitter, so
// callers register listeners with on/once/off. With no transport it never connects: connected() stays false,
// nothing is sent, no event arrives and an ack is never called.
package com.bokecc.socket.client;

import unnamed.AckCallback;
import unnamed.EventEmitter;

public class Socket extends EventEmitter {

    public Socket connect() {
        return this;
    }

    public boolean connected() {
        return false;
    }

    public Socket disconnect() {
        return this;
    }

    @Override
    public Socket emit(String event, Object... args) {
        return this;
    }

    public Socket emit(String event, Object[] args, AckCallback ack) {
        return this;
    }

    public Socket emitNoBuffer(String event, Object... args) {
        return this;
    }
}
