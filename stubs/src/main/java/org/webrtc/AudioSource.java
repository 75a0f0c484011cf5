// Stand-in for the old WebRTC audio source (org.webrtc.AudioSource; no WebRTC build is served here): the source an
// audio track is made on, with the constraints it was created with. Nothing is recorded (no device engine).
package org.webrtc;

public class AudioSource {

    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public void dispose() {
    }
}
