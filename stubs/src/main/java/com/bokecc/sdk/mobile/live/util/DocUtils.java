// Stand-in for the CC (bokecc) live SDK's document helpers (com.bokecc.sdk.mobile.live.util.DocUtils; the SDK's
// binary is not served here): the watermarked page image comes from CC's service, which is not reachable from
// this build, so no URL is given.
package com.bokecc.sdk.mobile.live.util;

public class DocUtils {

    public static String getReplayImageWaterUrl(int sign, String userId, String roomId, String docId, int pageNum,
                                                String token) {
        return null;
    }
}
