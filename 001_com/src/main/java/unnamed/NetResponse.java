/*
 * Immutable pair of an integer code and a string body whose toString renders both as JSON behind a
 * "[NetResponse] " prefix, e.g. [NetResponse] {"code":200,"body":"ok"}.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class NetResponse {
    private final String body;
    private final int code;

    public NetResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        try {
            json.put("code", this.code);
            json.put("body", this.body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "[NetResponse] " + json.toString();
    }
}
