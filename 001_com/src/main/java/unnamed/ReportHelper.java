package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface ReportHelper {
    void onAudio(String userId, boolean allow, boolean arg2);
    void onVideo(String userId, boolean allow, boolean arg2);
}
