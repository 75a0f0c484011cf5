package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class AllowQuestionRequest {
    public AllowQuestionRequest(String accountId, String groupId, int permission, CCRequestCallback<Object> callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
