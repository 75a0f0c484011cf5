package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One timed try of a host that {@link HostRecord} keeps in its history: when it was taken and its
 * score (positive for a good answer, negative for a failure). Stored as JSON ("tt" time, "sc"
 * score) beside the record's own fields.
 */
class LatencySample {
    private long time;
    private int score;

    LatencySample() {
    }

    LatencySample(long time, int score) {
        this.time = time;
        this.score = score;
    }

    int getScore() {
        return score;
    }

    LatencySample fromJson(JSONObject json) throws JSONException {
        time = json.getLong("tt");
        score = json.getInt("sc");
        return this;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("tt", time);
        json.put("sc", score);
        return json;
    }
}
