// Stand-in for the CC (bokecc) live SDK's document player update model (com.bokecc.sdk.mobile.live.model.DpUpdate;
// the SDK's binary is not served here): Info is built from the update check's response body. Its readers
// are in the SDK, not in the tree, so it keeps no fields.
package com.bokecc.sdk.mobile.live.model;

import org.json.JSONObject;

public class DpUpdate {

    public static class Info {

        public Info(JSONObject data) {
        }
    }
}
