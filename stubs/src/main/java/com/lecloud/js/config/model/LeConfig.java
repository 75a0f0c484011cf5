// Stand-in for the LeCloud SDK's LeConfig (com.lecloud.js.config.model.LeConfig; the SDK's binary is not served here): the player config as
// the JSON object it was read from, which is also how it is saved.
package com.lecloud.js.config.model;

import org.json.JSONObject;

public class LeConfig {

    private final JSONObject jsonObject;

    public LeConfig(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
