package unnamed;

/**
 * One stream in a streaming room: who publishes it and its id.
 */
public class ZegoStreamInfo {

    public String userId;
    public String streamId;
}
