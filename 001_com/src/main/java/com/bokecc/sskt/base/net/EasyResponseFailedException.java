/*
 * An IOException that carries the failed EasyResponse, reachable through getResponse(); its
 * message is that response's own message().
 */
package com.bokecc.sskt.base.net;

import java.io.IOException;

public class EasyResponseFailedException extends IOException {

    private EasyResponse response;

    public EasyResponseFailedException(EasyResponse response) {
        this.response = response;
    }

    @Override
    public String getMessage() {
        return this.response.message();
    }

    public EasyResponse getResponse() {
        return this.response;
    }
}
