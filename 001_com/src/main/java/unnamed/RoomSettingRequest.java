package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class RoomSettingRequest {
    public RoomSettingRequest(Map<String,Object> params, CCRequestCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

    public RoomSettingRequest(HashMap hashMap, CCRequestCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
