package unnamed;

import android.app.Service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

public interface ServiceLifecycleBinder {
    /**
     * Binds the service.
     *
     * @param service the service to bind
     * @param activeLifecycle the lifecycle to bind with, may be null
     * @param observeLifecycle whether the lifecycle is observed
     */
    void attachToService(@NonNull Service service, @Nullable Lifecycle activeLifecycle,
            boolean observeLifecycle);

    /** Detaches the bound service.  */
    void detachFromService();

    /**
     * Changes the state to "background".
     */
    void onMoveToBackground();

    /**
     * Changes the state to "foreground".
     */
    void onMoveToForeground();
}
