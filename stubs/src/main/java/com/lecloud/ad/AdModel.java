// Stand-in for the LeCloud SDK's AdModel (com.lecloud.ad.AdModel; the SDK's binary is not served here): the ad server's answer to a combine
// request, read from its JSON: the durations of the combined ads ("ahs", comma-separated) and the combined stream's URL ("muri").
package com.lecloud.ad;

import org.json.JSONObject;

public class AdModel {

    private final String ahs;
    private final String muri;

    public AdModel(JSONObject json) {
        ahs = json.optString("ahs");
        muri = json.optString("muri");
    }

    public String getAhs() {
        return ahs;
    }

    public String getMuri() {
        return muri;
    }
}
