/*
 * Declares a plugin's contract: lifecycle calls with a Context, a plugin info lookup, and requests
 * by slot index and request id, answered through a callback or a result map.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public interface PluginBridge {

    void handleAsyncRequest(int slotIndex, int requestId, Map<String, Object> params,
            PluginCallback callback);

    void handleSyncRequest(int slotIndex, int requestId, Map<String, Object> params,
            Map<String, Object> result);

    void onCreate(Context runner);

    void onDestroy();

    PluginInfo getPluginInfo();

}
