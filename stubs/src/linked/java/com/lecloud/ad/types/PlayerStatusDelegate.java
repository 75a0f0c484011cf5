// Stand-in for the LeCloud SDK's PlayerStatusDelegate (com.lecloud.ad.types.PlayerStatusDelegate; the SDK's binary is not served here):
// answers the ad SDK's player status questions from the request's player status (the tree's BaseAdReqParam.mIPlayerStatus), 0 when the
// request has none.
package com.lecloud.ad.types;

import com.letv.adlib.sdk.types.IPlayerStatusDelegate;

public class PlayerStatusDelegate implements IPlayerStatusDelegate {

    private final BaseAdReqParam param;

    public PlayerStatusDelegate(BaseAdReqParam param) {
        this.param = param;
    }

    @Override
    public long getCurrentPosition() {
        return param.mIPlayerStatus == null ? 0 : param.mIPlayerStatus.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return param.mIPlayerStatus == null ? 0 : param.mIPlayerStatus.getDuration();
    }
}
