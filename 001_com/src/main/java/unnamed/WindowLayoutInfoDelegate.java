package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowLayoutInfo;

import java.util.concurrent.Executor;

/**
 * Thin wrapper that forwards listener registration and removal to the adapter it was built with,
 * so callers can be handed a replaceable object instead of the adapter itself.
 */
public class WindowLayoutInfoDelegate {
    @NonNull
    final WindowInfoTrackerCallbackAdapter adapter;

    public WindowLayoutInfoDelegate(@NonNull WindowInfoTrackerCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Registers the consumer for window layout updates of the given activity.
     *
     * @param activity whose window layout is observed.
     * @param executor to run the consumer on.
     * @param consumer to receive the window layout info.
     */
    public void addWindowLayoutInfoListener(@NonNull Activity activity, @NonNull Executor executor, @NonNull Consumer<WindowLayoutInfo> consumer) {
        adapter.addWindowLayoutInfoListener(activity, executor, consumer);
    }

    /**
     * Remove consumer from receiving updates.
     *
     * @param consumer to remove from receiving updates.
     */
    public void removeWindowLayoutInfoListener(@NonNull Consumer<WindowLayoutInfo> consumer) {
        // The same consumer instance passed to addWindowLayoutInfoListener must be given here, or
        // nothing is removed.
        adapter.removeWindowLayoutInfoListener(consumer);
    }

}
