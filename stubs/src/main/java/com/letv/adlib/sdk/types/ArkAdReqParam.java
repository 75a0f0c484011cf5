// Stand-in for the LeTV ad SDK's ArkAdReqParam (com.letv.adlib.sdk.types.ArkAdReqParam; the SDK's binary is not served here): one ad
// request: the ad account (ark id), the request type and ad zone, the video it plays before, the player status delegate and extra
// parameters.
package com.letv.adlib.sdk.types;

import java.util.Map;

public class ArkAdReqParam {

    public String arkId;

    public AdReqType adReqType;

    public LetvAdZoneType adZoneType;

    public IPlayerStatusDelegate iPlayerStatusDelegate;

    public Map<String, String> dynamicParams;

    public String streamId;

    public String uuid;

    public String vlen;

    public String vid;

    public enum AdReqType {
        REQ_Vod, REQ_Live, REQ_Loop, REQ_Offline
    }

    public enum LetvAdZoneType {
        PREROLL
    }
}
