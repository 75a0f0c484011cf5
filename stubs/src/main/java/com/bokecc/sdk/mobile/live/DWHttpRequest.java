// Stand-in for the CC (bokecc) live SDK's GET helper (com.bokecc.sdk.mobile.live.DWHttpRequest; the SDK's
// binary is not served here): fetches a URL with the given timeout and gives the body, or null on failure.
package com.bokecc.sdk.mobile.live;

public class DWHttpRequest {

    public static String retrieve(String url, int timeoutMs) {
        return HttpRequester.retrieve(url, timeoutMs);
    }
}
