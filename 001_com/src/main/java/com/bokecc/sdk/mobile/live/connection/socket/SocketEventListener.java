package com.bokecc.sdk.mobile.live.connection.socket;

import unnamed.EventEmitter;

/**
 * Socket 事件监听
 */
public interface SocketEventListener extends EventEmitter.EventCallback {

    /**
     * Redeclared only to narrow EventEmitter.EventCallback under this name; it adds no contract.
     */
    @Override
    void call(Object... args);

}
