// Stand-in for the CC (bokecc) live SDK's live history pages and animations
// (com.bokecc.sdk.mobile.live.replay.pojo.LiveHistoryPageAndAnimBean; the SDK's binary is not served here):
// built from the response body by the request that fetches it. Its readers are in the SDK, not in the tree, so
// it keeps no fields.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class LiveHistoryPageAndAnimBean {

    public LiveHistoryPageAndAnimBean(JSONObject data) {
    }
}
