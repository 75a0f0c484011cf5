package unnamed;

import java.util.ArrayList;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class VoteSelectRequest {
    public VoteSelectRequest(String id, String arg1, String liveId, ArrayList<Integer> selected, CCRequestCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
