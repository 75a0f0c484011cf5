package unnamed;

import java.util.HashMap;

/**
 * Upload of one LogService event (business id, app key, base info and the event's fields). The
 * log server's address is nowhere in the tree, so, as an analytics stand-in, nothing is sent and
 * the callback is not called.
 */
public class LogRequest {

    public LogRequest(String businessId, String appKey, HashMap<String, Object> baseInfo, HashMap<String, Object> post, RequestCallback2 callback) {
    }
}
