package duia.living.sdk.core.view.control.record;

/**
 * Watches the replay's play position through {@link RecordSubject}: each progress tick, and each
 * position a seek bar is let go at.
 */
public interface RecordObserver {
    /** A progress tick: position and length in milliseconds, and both as time texts. */
    void update(RecordControlViewImpl recordControlViewImpl, int pos, int duration, String currentPosTime, String sumTimeString);

    /** A seek bar let go at this position (milliseconds). */
    void seekBarChangePos(RecordControlViewImpl recordControlViewImpl, int currentProgress);
}
