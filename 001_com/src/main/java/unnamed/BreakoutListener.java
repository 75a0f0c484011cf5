package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface BreakoutListener {
    void OnJoinRoomUser(BreakoutRoomUser roomInfoBean);
    void OnExitRoomUser(BreakoutRoomUser userInfo);
}
