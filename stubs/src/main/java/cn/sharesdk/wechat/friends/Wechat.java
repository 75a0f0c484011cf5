// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.wechat.friends.Wechat): the WeChat friends platform; see Platform (nothing is shared).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
