package unnamed;

import android.content.BroadcastReceiver;

/**
 * Implemented by types that hand out a dagger.android.AndroidInjector typed over BroadcastReceiver.
 */
public interface HasBroadcastReceiverInjector {
    dagger.android.AndroidInjector<BroadcastReceiver> broadcastReceiverInjector();
}
