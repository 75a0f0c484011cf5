package unnamed;

/**
 * Sound level of one user's stream (or of the local capture) as the media engines report it.
 */
public class SoundLevelInfo {
    private String userId;
    private float soundLevel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
    }

}
