package unnamed;

/**
 * Audio/video settings for the streaming SDK, picked by a preset level.
 */
public class AvConfig {

    private final int level;

    public AvConfig(int level) {
        this.level = level;
    }
}
