package unnamed;

import org.json.JSONObject;

/**
 * A rush-answer round of a CC classroom: its id, status and duration (seconds) and the room it
 * belongs to. Built from the room config's "rush_answer" object or from the socket's
 * "rush_answer_status" message, which carry the same keys.
 */
public class RushAnswerBean {
    private String rushAnswerId;
    private int status;
    private int duration;
    private String roomId;

    public RushAnswerBean() {
    }

    public RushAnswerBean(JSONObject json) {
        this.rushAnswerId = json.optString("id");
        this.status = json.optInt("status");
        this.duration = json.optInt("duration");
    }

    public void setRushAnswerId(String rushAnswerId) {
        this.rushAnswerId = rushAnswerId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
