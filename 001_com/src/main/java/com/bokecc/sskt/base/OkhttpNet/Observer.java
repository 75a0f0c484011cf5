package com.bokecc.sskt.base.OkhttpNet;

/**
 * Callback invoked to trigger an update.
 */
public interface Observer {
    /**
     * Takes no arguments. Implementations read whatever state they need.
     */
    void update();
}
