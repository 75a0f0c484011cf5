package unnamed;

import java.util.List;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class GroupSaveRequest {
    public GroupSaveRequest(int groupType, int groupStatus, String arg2, String accessToken, String arg4, String accountId, String liveId, List<GroupItem> groupItems, CCRequestCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
