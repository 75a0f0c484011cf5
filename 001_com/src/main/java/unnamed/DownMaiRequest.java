package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class DownMaiRequest {
    public DownMaiRequest(String arg0, String userId, CCRequestCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

    public DownMaiRequest(String roomId, String str, String liveId, CCRequestCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
