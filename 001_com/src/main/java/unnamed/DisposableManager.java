/*
 * Keeps one process-wide CompositeDisposable so RxJava subscriptions can be tracked and released
 * from anywhere; null arguments to add and remove are ignored.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    private static CompositeDisposable disposables = new CompositeDisposable();

    public static void add(Disposable subscription) {
        if (subscription != null) {
            disposables.add(subscription);
        }
    }

    public static void remove(Disposable subscription) {
        if (subscription != null) {
            disposables.remove(subscription);
        }
    }

    /**
     * Unlike clear, this leaves the composite disposed, so anything added later is disposed at
     * once.
     */
    public static void dispose() {
        disposables.dispose();
    }

    public static void clear() {
        disposables.clear();
    }

    public static boolean isDisposed() {
        return disposables.isDisposed();
    }
}
