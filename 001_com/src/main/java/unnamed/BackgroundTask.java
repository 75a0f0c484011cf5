package unnamed;

/** The work a {@link BackgroundProcessor} processes on a worker thread; its callers only name it. */
public interface BackgroundTask {
}
