package unnamed;

import com.tencent.thumbplayer.api.TPSubtitleFrameBuffer;

/**
 * The callback interface for getting a subtitle frame.
 */
public interface SubtitleFrameListener {

    /**
     * Called when there is a subtitle frame.
     *
     * @param subtitleFrameBuffer The subtitle frame buffer.
     */
    void onSubtitleFrame(TPSubtitleFrameBuffer subtitleFrameBuffer);
}
