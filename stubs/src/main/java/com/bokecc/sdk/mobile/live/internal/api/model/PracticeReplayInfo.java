// Stand-in for the CC (bokecc) live SDK's practice replay info
// (com.bokecc.sdk.mobile.live.internal.api.model.PracticeReplayInfo; the SDK's binary is not served here):
// built from the response body by the request that fetches it. Its readers are in the SDK, not in the tree, so
// it keeps no fields.
package com.bokecc.sdk.mobile.live.internal.api.model;

import org.json.JSONObject;

public class PracticeReplayInfo {

    public PracticeReplayInfo(JSONObject data) {
    }
}
