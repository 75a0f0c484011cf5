package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface PusherListener {
    void onConnect();
    void onReconnect();
    void onReconnectFailed();
    void onDisconnect();
    void onReconnecting();
}
