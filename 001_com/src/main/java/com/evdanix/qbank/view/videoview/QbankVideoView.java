package com.evdanix.qbank.view.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The analysis video's player view (nqbank_activity_playvideo): the platform VideoView, released with
 * {@link #destroy()} when its page closes.
 */
public class QbankVideoView extends VideoView {

    public QbankVideoView(Context context) {
        super(context);
    }

    public QbankVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stops playback and releases the media player. */
    public void destroy() {
        stopPlayback();
    }
}
