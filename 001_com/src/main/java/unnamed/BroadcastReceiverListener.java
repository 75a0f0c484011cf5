/*
 * Callback pair for being attached to a receiver through a ReceiverBinding and later detached.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface BroadcastReceiverListener {

    void onAttachedToBroadcastReceiver(@NonNull ReceiverBinding binding);

    void onDetachedFromBroadcastReceiver();
}
