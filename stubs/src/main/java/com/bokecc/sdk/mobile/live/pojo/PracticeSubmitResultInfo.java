// Stand-in for the CC (bokecc) live SDK's quiz submit result
// (com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo; the SDK's binary is not served here): the quiz id.
package com.bokecc.sdk.mobile.live.pojo;

public class PracticeSubmitResultInfo {

    private String id;

    public String getId() {
        return id;
    }
}
