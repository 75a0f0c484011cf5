package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class LogoutRequest {
    public LogoutRequest(String accessToken, CCRequestCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
