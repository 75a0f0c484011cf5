// Stand-in for the old WebRTC ICE candidate (org.webrtc.IceCandidate; no WebRTC build is served here): the media
// id, m-line index and candidate line that signalling carries.
package org.webrtc;

public class IceCandidate {

    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
