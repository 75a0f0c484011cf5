package unnamed;

import android.content.BroadcastReceiver;

/**
 * Implemented by types that hand out a dagger.android.a typed over BroadcastReceiver.
 */
public interface HasBroadcastReceiverInjector {
    dagger.android.a<BroadcastReceiver> broadcastReceiverInjector();
}
