package duia.living.sdk.core.view.control.record;

import duia.living.sdk.core.view.control.ControlAction;

/**
 * What a tap on the replay's control bar does (RecordControlAction): the shared actions, and the
 * replay's own (rewind, fast-forward, play/pause, next lesson, play in the background, outline,
 * speed, in-class quiz).
 */
public interface RecordControlActionImpl extends ControlAction {
    void fastBack(RecordControlViewImpl view);

    void fastForward(RecordControlViewImpl view);

    void playOrPause(RecordControlViewImpl view);

    void playNext(RecordControlViewImpl view);

    void playOnBack(RecordControlViewImpl view);

    void onDaGang(RecordControlViewImpl view);

    void beiSu(RecordControlViewImpl view);

    void onSuiTangKao(RecordControlViewImpl view);
}
