/*
 * A static shortcut to a context's LocalBroadcastManager. The private constructor prevents
 * instances.
 */
package unnamed;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 应用内广播，即 LocalBroadcastManager。
 */
public final class LocalBroadcaster {

    private LocalBroadcaster() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
