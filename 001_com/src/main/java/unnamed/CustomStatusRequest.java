package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class CustomStatusRequest {
    public CustomStatusRequest(String desc, String roomId, int status, CCRequestCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
