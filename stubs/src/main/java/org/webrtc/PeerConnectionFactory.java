// Stand-in for the old WebRTC factory (org.webrtc.PeerConnectionFactory; no WebRTC build is served here): makes the
// streams, sources and tracks callers ask for; they hold their state and nothing is captured or sent (no native
// WebRTC engine, so the global set-up has nothing to load).
package org.webrtc;

public class PeerConnectionFactory {

    private final Options options;

    public PeerConnectionFactory(Options options) {
        this.options = options;
    }

    public static boolean initializeAndroidGlobals(Object context, boolean initializeAudio, boolean initializeVideo,
                                                   boolean videoHwAcceleration) {
        return true;
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(VideoCapturerAndroid capturer) {
        return new VideoSource(capturer);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public void dispose() {
    }

    public static class Options {
    }
}
