// Stand-in for Tencent ThumbPlayer's capability query (com.tencent.thumbplayer.api.capability.TPCapability; the SDK's binary is not served here):
// the player's DRM support; this build plays no DRM content, so the list is empty.
package com.tencent.thumbplayer.api.capability;

public class TPCapability {

    public static int[] getDRMCapabilities() {
        return new int[0];
    }
}
