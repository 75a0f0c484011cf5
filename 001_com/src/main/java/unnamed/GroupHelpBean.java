package unnamed;

import org.json.JSONObject;

/**
 * A breakout group's call for the teacher's help ("group invite assist" socket message), kept as
 * the message's JSON.
 */
public class GroupHelpBean {
    private final JSONObject json;

    public GroupHelpBean(JSONObject json) {
        this.json = json;
    }
}
