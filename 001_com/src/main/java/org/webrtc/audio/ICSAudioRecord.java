/*
 * Feeds audio from a caller-supplied generator into native code every 10 ms. The constructor reads
 * the format from the generator. Native code stores its handle, then initRecording allocates a
 * direct buffer for one 10 ms block, registers it and starts a handler thread. startRecording then
 * runs a Timer whose ticks post work to that thread, where the generator fills the shared buffer
 * and the byte count is reported through nativeDataIsRecorded. The volatile stopped flag is
 * checked both at each tick and when a posted task runs.
 */
package org.webrtc.audio;

import android.os.Handler;
import android.os.HandlerThread;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.CalledByNative;
import org.webrtc.NativeClassQualifiedName;

class ICSAudioRecord {
    public interface AudioFrameGeneratorInterface {
        int getChannelNumber();
        int getSampleRate();
        int getBitsPerSample();
        /**
         * Writes the next 10 ms of audio into the shared buffer and returns the number of bytes
         * written, which is the count native code receives.
         */
        int generateFramesForNext10Ms(ByteBuffer byteBuffer);
    }

    void setMicrophoneMute(boolean muted) {

    }

    @CalledByNative
    int getChannelNum() {
        return channelNumber;
    }

    @CalledByNative
    private int getBitsPerSample() { return bitsPerSample; }

    @CalledByNative
    private int getSampleRate() {
        return sampleRate;
    }

    @CalledByNative
    private int initRecording() {
        // Size is channels × bytes per sample × frames. For example, 48000 Hz stereo 16-bit gives
        // 2 × 2 × 480 = 1920 bytes.
        audioByteBuffer = ByteBuffer.allocateDirect(channelNumber * (bitsPerSample / 8)* framesPerBuffer);
        // Native code keeps this buffer's address, so frames must always be written into this same
        // buffer object.
        nativeCacheDirectBufferAddress(nativeAudioRecord, audioByteBuffer);
        audioRecordThread = new HandlerThread("IcsAudioRecord");
        audioRecordThread.start();
        audioRecordThreadHandler = new Handler(audioRecordThread.getLooper());
        initialized = true;
        // Returns the number of frames in one 10 ms block.
        return framesPerBuffer;
    }

    @CalledByNative
    private boolean startRecording() {
        // Without initRecording there is no buffer or handler, so the call reports failure.
        if(!initialized) {
          return false;
        }
        stopped = false;
        recordingTimer = new Timer();
        // The task fires at once and then every 10 ms on the Timer's own thread. It only posts the
        // real work to the handler thread.
        recordingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(!stopped) {
                    doRecord();
                }
            }
        }, 0, 10);
        return true;
    }

    @CalledByNative
    private boolean stopRecording() {
        // The flag is set before cancelling so that tasks already queued on the handler thread
        // return without delivering.
        stopped = true;
        if(recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer.purge();
            recordingTimer = null;
            return true;
        }
        // False means no timer was running.
        return false;
    }

    @CalledByNative
    private void setNativeAudioRecord(long nativeAudioRecord) {
        this.nativeAudioRecord = nativeAudioRecord;
    }

    private void doRecord() {
        if(audioRecordThreadHandler != null && !stopped) {
            audioRecordThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A task may still be queued after stop, so the flag is checked again here.
                    if(stopped) return;

                    int readBytes = generator.generateFramesForNext10Ms(audioByteBuffer);
                    ((Buffer) audioByteBuffer).clear();
                    nativeDataIsRecorded(nativeAudioRecord, readBytes);
                }
            });
        }
    }

    private AudioFrameGeneratorInterface generator;
    private int channelNumber;
    private int sampleRate;
    private int bitsPerSample;
    private int framesPerBuffer;
    private ByteBuffer audioByteBuffer;
    private Timer recordingTimer;
    private HandlerThread audioRecordThread;
    private Handler audioRecordThreadHandler;
    private long nativeAudioRecord;

    private boolean initialized = false;
    /**
     * Volatile because it is written by the thread calling start or stop and read on the timer and
     * handler threads.
     */
    private volatile boolean stopped = false;


    ICSAudioRecord(AudioFrameGeneratorInterface recordGenerator) {
        generator = recordGenerator;
        sampleRate = generator.getSampleRate();
        channelNumber = generator.getChannelNumber();
        bitsPerSample = generator.getBitsPerSample();

        // Frames in 10 ms are sampleRate / 100, for example 44100 → 441. Integer division drops
        // any remainder, so 22050 → 220.
        framesPerBuffer = sampleRate / 100;
    }

    @NativeClassQualifiedName("webrtc::android_adm::ICSAudioRecordJni")
    private native void nativeCacheDirectBufferAddress(
            long nativeAudioRecordJni, ByteBuffer byteBuffer);

    @NativeClassQualifiedName("webrtc::android_adm::ICSAudioRecordJni")
    private native void nativeDataIsRecorded(long nativeAudioRecordJni, int bytes);
}
