// Stand-in for the CC (bokecc) live SDK's QuestionnaireStatisInfo (com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo; the SDK's binary is
// not served here): kept as the JSON it was read from; no caller reads a field of it.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireStatisInfo {

    private final JSONObject json;

    public QuestionnaireStatisInfo(JSONObject json) {
        this.json = json;
    }
}
