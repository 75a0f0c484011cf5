package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface PreLiveListener {
    void onPreStart(boolean livingMode);
    void onPreStop(boolean livingMode);
}
