// Stand-in for the old WebRTC camera enumeration helpers (org.webrtc.CameraEnumerationAndroid; no WebRTC build is
// served here): a capture format's size and frame rate range.
package org.webrtc;

public class CameraEnumerationAndroid {

    public static class CaptureFormat {
        public final int width;
        public final int height;
        public final int minFramerate;
        public final int maxFramerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.minFramerate = minFramerate;
            this.maxFramerate = maxFramerate;
        }
    }
}
