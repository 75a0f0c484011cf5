// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.sina.weibo.SinaWeibo): the Sina Weibo platform; see Platform (nothing is shared).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
