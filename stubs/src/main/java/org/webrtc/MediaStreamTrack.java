// Stand-in for the old WebRTC track base (org.webrtc.MediaStreamTrack; no WebRTC build is served here): a track's
// id and whether it is enabled.
package org.webrtc;

public class MediaStreamTrack {

    private final String id;
    private boolean enabled = true;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enable) {
        this.enabled = enable;
        return true;
    }
}
