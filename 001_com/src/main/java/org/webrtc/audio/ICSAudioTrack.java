/*
 * Pulls playout audio from native code every 10 ms and hands it to a caller callback. initPlayout
 * allocates a direct buffer for one 10 ms block, registers it with native code and starts a
 * handler thread. startPlayout then runs a Timer whose ticks post work to that thread. Each task
 * asks native code to fill the shared buffer and passes it with its format to
 * AudioDataCallback.onData. The volume methods report a fixed range of 1 and accept any value.
 */
package org.webrtc.audio;

import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.CalledByNative;
import org.webrtc.NativeClassQualifiedName;

public class ICSAudioTrack {

    public interface AudioDataCallback {
        /**
         * The same buffer is refilled on the next tick, so data kept after onData returns must be
         * copied.
         */
        void onData(ByteBuffer audiodata, int sampleRate, int numChannels, int bitsPerSample);
    }

    private int sampleRate;
    private int channels;
    /**
     * No setter changes this value, so buffer sizing and callbacks always use 16 bits.
     */
    private int bitsPerSample = 16; // default is 16 bits
    private AudioDataCallback callback;

    private ByteBuffer byteBuffer;
    private Timer playoutTimer;
    private HandlerThread audioTrackThread;
    private Handler audioTrackThreadHandler;
    private long nativeAudioTrack;

    private boolean initialized = false;
    /**
     * Volatile because it is read on the timer and handler threads.
     */
    private volatile boolean stopped = false;

    public void setSpeakerMute(boolean muted) {

    }

    @CalledByNative
    private int getStreamMaxVolume() {
        return 1;
    }

    @CalledByNative
    private int getStreamVolume() {
        return 1;
    }

    @CalledByNative
    private boolean setStreamVolume(int volume) {
        return true;
    }

    @CalledByNative
    int getChannelNum() {
        return channels;
    }

    @CalledByNative
    private int getSampleRate() {
        return sampleRate;
    }

    @CalledByNative
    public boolean stopPlayout() {
        return true;
    }

    @CalledByNative
    private boolean initPlayout() {
        // At the default 16000 Hz mono this is 1 × 2 × 160 = 320 bytes, and 640 bytes in stereo.
        byteBuffer = ByteBuffer.allocateDirect(channels * (bitsPerSample / 8)* (sampleRate / 100));
        nativeCacheDirectBufferAddress(nativeAudioTrack, byteBuffer);
        audioTrackThread = new HandlerThread("IcsAudioTrack");
        audioTrackThread.start();
        audioTrackThreadHandler = new Handler(audioTrackThread.getLooper());
        initialized = true;
        return true;
    }

    @CalledByNative
    public void setNativeAudioTrack(long nativeAudioTrack) {
        this.nativeAudioTrack = nativeAudioTrack;
    }

    @CalledByNative
    private boolean startPlayout() {
        // Before initPlayout there is no buffer or handler, so the call fails.
        if(!initialized) {
            return false;
        }
        stopped = false;
        playoutTimer = new Timer();
        // The task fires at once and then every 10 ms, posting each fetch to the handler thread.
        playoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(!stopped) {
                    doPlayout();
                }
            }
        }, 0, 10);
        return true;
    }

    private void doPlayout() {
        if(audioTrackThreadHandler != null && !stopped) {
            audioTrackThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A task queued before a stop still runs, so the flag is checked again here.
                    if(stopped) return;

                    // Native code writes a full buffer's worth of bytes through the cached
                    // address, and the same buffer then goes to the callback as it is.
                    nativeGetPlayoutData(nativeAudioTrack, byteBuffer.capacity());
                    callback.onData(byteBuffer, sampleRate, channels, bitsPerSample);
                }
            });
        }
    }

    ICSAudioTrack(boolean useStereo, int samplerate, AudioDataCallback dataCallback) {
        sampleRate = samplerate;
        // True gives 2 channels and false gives 1.
        channels = useStereo? 2 : 1;
        callback = dataCallback;
    }

    @NativeClassQualifiedName("webrtc::android_adm::ICSAudioTrackJni")
    private static native void nativeCacheDirectBufferAddress(
            long nativeAudioTrackJni, ByteBuffer byteBuffer);

    @NativeClassQualifiedName("webrtc::android_adm::ICSAudioTrackJni")
    private static native void nativeGetPlayoutData(long nativeAudioTrackJni, int bytes);
}
