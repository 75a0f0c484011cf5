package unnamed;

import org.json.JSONObject;

/**
 * A running whiteboard session from the room config's "whiteboard" object: when it started (epoch
 * ms) and how long it lasts (seconds), the same keys as the room's other timed activities.
 */
public class WhiteBoardInfo {
    private final long start_time;
    private final int duration;

    public WhiteBoardInfo(JSONObject json) {
        this.start_time = json.optLong("start_time");
        this.duration = json.optInt("duration");
    }

    public long getStart_time() {
        return start_time;
    }

    public int getDuration() {
        return duration;
    }
}
