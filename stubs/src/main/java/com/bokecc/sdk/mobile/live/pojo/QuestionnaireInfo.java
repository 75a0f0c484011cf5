// Stand-in for the CC (bokecc) live SDK's QuestionnaireInfo (com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo; the SDK's binary is
// not served here): kept as the JSON it was read from; no caller reads a field of it.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireInfo {

    private final JSONObject json;

    public QuestionnaireInfo(JSONObject json) {
        this.json = json;
    }
}
