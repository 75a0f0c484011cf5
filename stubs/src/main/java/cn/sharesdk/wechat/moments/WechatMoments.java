// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.wechat.moments.WechatMoments): the WeChat moments platform; see Platform (nothing is shared).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
