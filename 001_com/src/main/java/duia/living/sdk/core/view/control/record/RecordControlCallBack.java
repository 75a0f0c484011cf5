package duia.living.sdk.core.view.control.record;

import duia.living.sdk.core.view.control.ContorlActionCallBack;

/**
 * What the replay's control bar asks its player to do (the replay kit answers it): play, pause,
 * replay, seek, speed, next lesson, and the replay's panels.
 */
public interface RecordControlCallBack extends ContorlActionCallBack {
    void onPlay();

    void onPause();

    void onReplay();

    /** Seconds dragged to on a seek bar, while dragging. */
    void onChangeProgress(int progress);

    /** The position (ms) a seek bar was let go at. */
    void onSeekBarStopTouch(int time);

    void fastForward();

    void fastBack();

    void changeBeisu(float beisu);

    void playNext();

    void onPlayOnBack();

    void onReloadVideo();

    void onDaGang();

    void onSuiTangKao();
}
