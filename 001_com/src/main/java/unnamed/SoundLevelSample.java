package unnamed;

/**
 * Sound level of one stream, by stream id.
 */
public final class SoundLevelSample {
    public String streamId;
    public float soundLevel;
}
