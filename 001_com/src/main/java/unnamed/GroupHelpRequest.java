package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class GroupHelpRequest {
    public GroupHelpRequest(String userId, String bigRoomId, CCRequestCallback result) {
        if (result != null) {
            result.onFailure(-1, "no server");
        }
    }

}
