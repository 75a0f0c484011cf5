/*
 * Offers one static bind method per lifecycle stage, from create to destroy, each taking an
 * observer and its owner.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Every method body is empty, so calling any of them neither registers the observer with the owner
 * nor changes any state.
 */
public final class LifecycleObserverHelper {

    public static void bindOnCreate(DefaultLifecycleObserver observer,
                                    @NonNull LifecycleOwner owner) {
    }

    public static void bindOnStart(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void bindOnResume(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void bindOnPause(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void bindOnStop(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void bindOnDestroy(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }
}
