// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.framework.ShareSDK): the platform registry. It knows WeChat
// (friends, moments, favorites), QQ, QQ zone and Sina Weibo; see Platform for what they do here.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static Platform[] platforms;

    public static void initSDK(Context context) {
    }

    public static synchronized Platform[] getPlatformList() {
        if (platforms == null) {
            platforms = new Platform[]{new Wechat(), new WechatMoments(), new WechatFavorite(), new QQ(), new QZone(), new SinaWeibo()};
            for (int i = 0; i < platforms.length; i++) {
                platforms[i].sortId = i + 1;
            }
        }
        return platforms.clone();
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : getPlatformList()) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
