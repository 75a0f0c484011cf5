package unnamed;

import org.json.JSONObject;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class AuditListRequest {
    public AuditListRequest(String arg0, CCRequestCallback<JSONObject> callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
