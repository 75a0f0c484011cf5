// Stand-in for WebRTC's JniCommon (org.webrtc.JniCommon; the old WebRTC binary is not served here): releases a native reference. No WebRTC
// native library is in this build, so no native object exists and there is nothing to release.
package org.webrtc;

public class JniCommon {

    public static void nativeReleaseRef(long refCountedPointer) {
    }
}
