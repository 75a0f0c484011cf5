package unnamed;

/**
 * The classroom SDK's crash-log recorder, which ClassroomLogManager starts (getInstance) outside debug
 * mode. As an analytics stand-in it collects and uploads nothing.
 */
public final class LogRecorder {
    private static final LogRecorder INSTANCE = new LogRecorder();

    private LogRecorder() {
    }

    public static LogRecorder getInstance() {
        return INSTANCE;
    }
}
