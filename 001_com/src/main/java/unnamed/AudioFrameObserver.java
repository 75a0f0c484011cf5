/*
 * Callback contract for receiving audio frames at the recording, playback, mixed and per-user
 * pre-mix stages, with getters that supply the audio parameters and observed position for those
 * frames.
 */
package unnamed;

public interface AudioFrameObserver {
    boolean onPlaybackFrame(AudioFrame frame);

    boolean onRecordFrame(AudioFrame frame);

    boolean onMixedFrame(AudioFrame frame);

    boolean onPlaybackFrameBeforeMixing(AudioFrame frame, int uid);

    AudioParams getRecordAudioParams();

    AudioParams getPlaybackAudioParams();

    AudioParams getMixedAudioParams();

    int getObservedAudioFramePosition();

    boolean isMultipleChannelFrameWanted();

    boolean onPlaybackFrameBeforeMixingEx(AudioFrame frame, int uid, String channelId);
}
