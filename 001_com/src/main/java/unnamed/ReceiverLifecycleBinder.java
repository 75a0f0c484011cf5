/*
 * Contract for binding to a broadcast receiver tied to a lifecycle, and for detaching from it
 * again.
 */
package unnamed;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public interface ReceiverLifecycleBinder {

    void detachFromBroadcastReceiver();

    void attachToBroadcastReceiver(
            @NonNull BroadcastReceiver receiver,
            @NonNull Lifecycle lifecycle);
}
