package unnamed;

/**
 * A tap on a learning-record row (LearnRecordAdapter, LearnRecordAdapterNew), handled by
 * LearnRecordFragment: the row's record (a video, upload, question-bank or forum record) and the row
 * kind the adapter gives it (0 video, 1 upload, 2 question bank, 3 forum).
 */
public class RecordEvent {

    private final Object object;
    private final int type;

    public RecordEvent(Object object, int type) {
        this.object = object;
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }
}
