package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface DeviceErrorListener {
    void onError(String arg0, String arg1);
}
