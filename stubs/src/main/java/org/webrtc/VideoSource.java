// Stand-in for the old WebRTC video source (org.webrtc.VideoSource; no WebRTC build is served here): the source a
// video track is made on, fed by a capturer. No frames are produced (no device engine).
package org.webrtc;

public class VideoSource {

    final VideoCapturerAndroid capturer;

    VideoSource(VideoCapturerAndroid capturer) {
        this.capturer = capturer;
    }

    public void dispose() {
    }
}
