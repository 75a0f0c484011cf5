// Stand-in for the CC (bokecc) small-class SDK's HTTP response (com.bokecc.sskt.base.net.EasyResponse; the SDK's
// binary is not served here): only the status message that EasyResponseFailedException reports.
package com.bokecc.sskt.base.net;

public class EasyResponse {

    private final String message;

    public EasyResponse(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }
}
