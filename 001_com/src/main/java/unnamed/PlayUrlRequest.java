package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class PlayUrlRequest {
    public PlayUrlRequest(String accountId, String groupId, String type, ResultCallback5 callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
