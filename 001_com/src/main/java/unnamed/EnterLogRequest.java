package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class EnterLogRequest {
    public EnterLogRequest(String roomId, String userId, String streamId, String liveId, int bitrate, int defaultBitrate, int audioMode) {}

}
