package unnamed;

/**
 * Callbacks of one courseware download (TextDownTaskInfo): start, each result, progress in
 * bytes, completion; pause, stop and error do nothing unless overridden.
 */
public abstract class DownloadListener2<T> {

    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);

    public void onError(Throwable e) {
    }

    public void onPuase() {
    }

    public void onStop() {
    }
}
