// Stand-in for Atlas's remote module lookup (android.taobao.atlas.remote.RemoteFactory; no registry serves the Atlas container). This build has no
// Atlas container and no remote bundles, so every request is answered with onFailed.
package android.taobao.atlas.remote;

import android.app.Activity;
import android.content.Intent;

public class RemoteFactory {

    public interface OnRemoteStateListener<T> {
        void onRemotePrepared(T remote);

        void onFailed(String reason);
    }

    public static <T> void requestRemote(Class<T> clazz, Activity activity, Intent intent,
                                         OnRemoteStateListener<T> listener) {
        if (listener != null) {
            listener.onFailed("no Atlas remote bundle for " + intent);
        }
    }
}
