package unnamed;

import org.json.JSONObject;

/**
 * A room's "custom_feedback" settings from the room config, kept as sent (null when the room has
 * none).
 */
public class CustomFeedbackInfo {
    private final JSONObject json;

    public CustomFeedbackInfo(JSONObject json) {
        this.json = json;
    }
}
