package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface AuthListener {
    void onAuth(String userId, boolean arg1);
    void onPPTTigger(String userId, boolean arg1);
}
