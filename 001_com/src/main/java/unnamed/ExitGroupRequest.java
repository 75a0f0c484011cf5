package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class ExitGroupRequest {
    public ExitGroupRequest(String groupId, CCRequestCallback<Object> callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
