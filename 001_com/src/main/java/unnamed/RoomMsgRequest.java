package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class RoomMsgRequest {
    public RoomMsgRequest(String roomId, CCRequestCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
