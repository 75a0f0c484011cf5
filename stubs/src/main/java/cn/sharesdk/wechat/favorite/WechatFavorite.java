// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.wechat.favorite.WechatFavorite): the WeChat favorites platform; see Platform (nothing is shared).
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
