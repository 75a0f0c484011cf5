// Stand-in for the old WebRTC audio track (org.webrtc.AudioTrack; no WebRTC build is served here): an audio track
// made by PeerConnectionFactory on an AudioSource.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    AudioTrack(String id) {
        super(id);
    }
}
