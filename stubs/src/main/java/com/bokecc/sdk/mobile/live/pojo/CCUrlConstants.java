// Stand-in for the CC (bokecc) live SDK's host list (com.bokecc.sdk.mobile.live.pojo.CCUrlConstants; the SDK's
// binary is not served here): no replay host list is configured here, so the caller keeps its default URL.
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;

public class CCUrlConstants {

    public ArrayList<String> getReplayPlayUrlHostList() {
        return new ArrayList<String>();
    }
}
