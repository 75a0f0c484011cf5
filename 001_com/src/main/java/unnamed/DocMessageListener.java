package unnamed;

import org.json.JSONObject;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface DocMessageListener {
    void OnDocSyncMessageReceived(JSONObject data);
}
