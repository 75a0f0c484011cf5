/*
 * Wraps a caller-supplied audio frame generator and a playout callback into a native audio device
 * module. The Builder makes an ICSAudioRecord from the generator and an ICSAudioTrack from the
 * callback and output settings. The constructor passes both objects to native code and keeps the
 * returned handle until release clears it. Mute calls go straight to the record and track objects.
 */
package org.webrtc.audio;

import android.content.Context;

import org.webrtc.JNINamespace;
import org.webrtc.JniCommon;

@JNINamespace("webrtc::jni")
public class ICSAudioDeviceModule implements AudioDeviceModule {

    private ICSAudioRecord audioInput;
    private ICSAudioTrack audioOutput;
    /**
     * Handle returned by native creation, reset to zero by release.
     */
    private long nativeAudioDeviceModule;

    public ICSAudioDeviceModule(ICSAudioRecord audioInput, ICSAudioTrack audioOutput, boolean useStereoOutput) {
        this.audioInput = audioInput;
        this.audioOutput = audioOutput;

        // Stereo input is true only when the generator reports exactly 2 channels, so a 2-channel
        // generator gives true and 1 gives false.
        nativeAudioDeviceModule = nativeCreateAudioDeviceModule(audioInput, audioOutput,
                audioInput.getChannelNum() == 2, useStereoOutput);
    }

    @Override
    public long getNativeAudioDeviceModulePointer() {
        return nativeAudioDeviceModule;
    }

    @Override
    public void release() {
        // The zero check makes release idempotent, because the first call frees the reference and
        // zeroes the handle, so later calls do nothing.
        if (nativeAudioDeviceModule != 0) {
            JniCommon.nativeReleaseRef(nativeAudioDeviceModule);
            nativeAudioDeviceModule = 0;
        }
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        audioInput.setMicrophoneMute(mute);
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        audioOutput.setSpeakerMute(mute);
    }

    private static native long nativeCreateAudioDeviceModule(ICSAudioRecord audioInput, ICSAudioTrack audioOutput,
                                                             boolean useStereoInput, boolean useStereoOutput);

    /**
     * Generator and callback stay null until their setters run, and create passes them on as they
     * are.
     */
    public static class Builder {
        private Context context;

        private ICSAudioRecord.AudioFrameGeneratorInterface generator;
        private ICSAudioTrack.AudioDataCallback callback;

        private boolean useStereoOutput = false;
        /**
         * The default of 16000 Hz gives the track a 10 ms block of 160 frames.
         */
        private int outputSampleRate = 16000;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * Construct ICSAudioDeviceModule from the ICSAudioRecord and ICSAudioTrack
         * built with the configured generator, callback and output settings.
         */
        public ICSAudioDeviceModule create() {
            // setAudioInput must come before create, because the record constructor reads the
            // generator's format at once. The same stereo flag sets the track's channel count and
            // goes to native code, so the two agree.
            return new ICSAudioDeviceModule(new ICSAudioRecord(generator),
                    new ICSAudioTrack(useStereoOutput, outputSampleRate, callback), useStereoOutput);
        }

        /**
         * Set time task to generate AudioBuffeer FrameData
         */
        public Builder setAudioInput(ICSAudioRecord.AudioFrameGeneratorInterface inputGenerator) {
             generator = inputGenerator;
             return this;
        }

        /**
         * Set the callback of ICSAudioTrack to obtain FrameData
         */
        public Builder setAudioOutput(ICSAudioTrack.AudioDataCallback outputCallback) {
            callback = outputCallback;
            return this;
        }

        /**
         * Sets the sample rate used for playout.
         */
        public Builder setOutputSampleRate(int outputSampleRate) {
            this.outputSampleRate = outputSampleRate;
            return this;
        }

        /**
         * Sets whether playout should use stereo or mono.
         */
        public Builder setUseStereoOutput(boolean useStereoOutput) {
            this.useStereoOutput = useStereoOutput;
            return this;
        }
    }
}
