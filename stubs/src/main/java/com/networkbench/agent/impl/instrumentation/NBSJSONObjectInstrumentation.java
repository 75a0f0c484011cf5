// Stand-in for the Tingyun APM agent (com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation; not served here):
// the instrumented JSONObject calls, handed straight on to org.json.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
