package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class VideoSyncRequest {
    public VideoSyncRequest(String docid, String docName, int width, int height, CCRequestCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no server");
        }
    }

}
