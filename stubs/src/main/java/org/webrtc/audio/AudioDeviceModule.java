// Stand-in for WebRTC's AudioDeviceModule (org.webrtc.audio.AudioDeviceModule; the old WebRTC binary is not served here): the audio device
// interface the project's own audio module implements.
package org.webrtc.audio;

public interface AudioDeviceModule {

    long getNativeAudioDeviceModulePointer();

    void release();

    void setMicrophoneMute(boolean mute);

    void setSpeakerMute(boolean mute);
}
