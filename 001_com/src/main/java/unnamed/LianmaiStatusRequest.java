package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class LianmaiStatusRequest {
    public LianmaiStatusRequest(int role, String roomId, String liveId, String userId, String streamId, String res, CCRequestCallback<Object> callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
