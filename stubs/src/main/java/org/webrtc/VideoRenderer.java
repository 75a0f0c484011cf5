// Stand-in for the old WebRTC video sink (org.webrtc.VideoRenderer; no WebRTC build is served here): wraps the view
// (its Callbacks) that a video track's frames would go to. No frames arrive (no streaming engine).
package org.webrtc;

public class VideoRenderer {

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public interface Callbacks {
    }
}
