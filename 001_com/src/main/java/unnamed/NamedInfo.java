package unnamed;

/**
 * A roll call: its id, who started it, how long it runs (seconds) and the protocol version flag
 * of the socket message.
 */
public class NamedInfo {
    private int duration;
    private String rollcallId;
    private String publisherId;
    private int newVersion;

    public NamedInfo() {
    }

    public NamedInfo(int duration, String rollcallId, String publisherId, int newVersion) {
        this.duration = duration;
        this.rollcallId = rollcallId;
        this.publisherId = publisherId;
        this.newVersion = newVersion;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRollcallId() {
        return rollcallId;
    }

    public void setRollcallId(String rollcallId) {
        this.rollcallId = rollcallId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }
}
