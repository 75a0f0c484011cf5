package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface LayoutListener {
    void onPreStartLive(boolean start, String data);
    void onSetMainVideo(MainVideoBean info);
    void onSwitchLayout(int layout);
}
