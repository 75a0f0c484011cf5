/*
 * start builds a fresh MediaRecorder that writes ADTS-framed AAC from the microphone to path, and
 * stop ends and releases it. A failure inside start is logged and the recorder released, which
 * leaves recorder null so a later stop returns at once.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records the microphone to an AAC file (a forum topic's voice clip).
 */
public class AudioRecorder {

    private static final String TAG = "AudioRecorder";

    private final String path;
    private final Context context;
    private MediaRecorder recorder;

    public AudioRecorder(String path, Context context) {
        this.path = path;
        this.context = context;
    }

    public void start() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // MediaRecorder requires this order of source, format, encoder, output file and then
            // prepare; calling these setters out of order throws IllegalStateException.
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start failed", e);
            release();
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start: nothing was recorded
            Log.e(TAG, "stop failed", e);
        }
        // Runs even when stop threw, so the native recorder is still freed and the field cleared.
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
