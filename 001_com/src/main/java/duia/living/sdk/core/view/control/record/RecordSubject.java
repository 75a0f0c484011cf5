package duia.living.sdk.core.view.control.record;

import java.util.ArrayList;
import java.util.List;

/**
 * The replay's play position, handed to every attached {@link RecordObserver}: the replay kit
 * reports each progress tick, the control bar each seek. One for the process.
 */
public class RecordSubject {

    private static RecordSubject recordSubject;
    private final List<RecordObserver> observers = new ArrayList<>();

    public static synchronized RecordSubject getRecordSubject() {
        if (recordSubject == null) {
            recordSubject = new RecordSubject();
        }
        return recordSubject;
    }

    public void attach(RecordObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(RecordObserver observer) {
        observers.remove(observer);
    }

    /** A progress tick of the replay on this control view. */
    public void setRecordState(RecordControlViewImpl view, int pos, int duration, String currentPosTime, String sumTimeString) {
        for (RecordObserver observer : new ArrayList<>(observers)) {
            observer.update(view, pos, duration, currentPosTime, sumTimeString);
        }
    }

    /** A seek bar of this control view let go at this position. */
    public void setSeekBarPos(RecordControlViewImpl view, int pos) {
        for (RecordObserver observer : new ArrayList<>(observers)) {
            observer.seekBarChangePos(view, pos);
        }
    }
}
