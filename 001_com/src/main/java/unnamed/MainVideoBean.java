/*
 * Holds a uid, a role and a stream id read from a JSON string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MainVideoBean {
    private String role;
    private String uid;
    private String streamId;

    /**
     * Missing keys become empty strings through optString. If the text is not valid JSON, the
     * error is printed and all three fields stay null, so callers must handle both empty and null
     * values.
     */
    public MainVideoBean(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            String uid = json.optString("uid");
            String role = json.optString("role");
            String streamId = json.optString("streamId");
            setUid(uid);
            setRole(role);
            setStreamId(streamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
