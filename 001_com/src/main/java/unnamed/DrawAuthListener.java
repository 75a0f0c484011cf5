package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface DrawAuthListener {
    void onPPTTigger(boolean userId, boolean isAllowPpt);
    void onAuth(String userId, boolean arg1);
    void onSetTeacherStatus(String userId, boolean arg1);
}
