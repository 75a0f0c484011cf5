/*
 * Opens a 44.1 kHz mono 16-bit microphone recording with the minimum buffer size, starts it and
 * reads one buffer, answering true only for a positive read count. Every failure path, thrown
 * exceptions included, answers false, and the finally block stops and releases any recorder it
 * created.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Whether the app may record: below Android 6 the permission cannot be asked, so this tries to
 * record a moment and checks that sound data comes back.
 */
public class AudioRecorderPermission {

    public static boolean checkRecorderPermissionUndersix() {
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // A zero or negative size means the device rejects these parameters or reported an error,
        // so no recorder is created.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            short[] buffer = new short[bufferSize];
            return audioRecord.read(buffer, 0, bufferSize) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (audioRecord != null) {
                try {
                    // stop throws IllegalStateException when recording never started; that
                    // exception is ignored so release still runs.
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
        }
    }
}
