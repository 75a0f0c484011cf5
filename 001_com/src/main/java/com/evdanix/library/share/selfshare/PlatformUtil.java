/*
 * Checks whether the client app for a share platform is installed, matching the platform name
 * against the WeChat, WeChat Moments, WeChat Favorite, QQ, QZone and Sina Weibo constants. A
 * missing client shows a centered toast and returns false; a name matching none of these returns
 * false with no toast.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.library.share.PlatformInstall;
import com.evdanix.library.share.ToastHelper;

public class PlatformUtil {
    //需要安装客户端的平台
    //QQ QQ空间 微信 微信收藏 新浪微博

    /**
     * 是否安装
     */
    public boolean ifInstalled(Context context, String name) {
        // name must be non-null, since equals is called on it.
        if (name.equals(Wechat.NAME)
                || name.equals(WechatFavorite.NAME)
                || name.equals(WechatMoments.NAME)) {
            boolean weixinAvilible = PlatformInstall.isWeixinAvilible(context);
            if (!weixinAvilible) {
                ToastHelper.showCenterMessage("微信未安装，请先安装微信客户端");
                return false;
            }
            return true;
        } else if (name.equals(QQ.NAME) || name.equals(QZone.NAME)) {
            boolean isQqInstalled = PlatformInstall.isQQClientAvailable(context);
            if (!isQqInstalled) {
                ToastHelper.showCenterMessage("QQ未安装，请先安装QQ客户端");
                return false;
            } else {
                return true;
            }
        } else if (name.equals(SinaWeibo.NAME)) {
            boolean sinaClientAvailable = PlatformInstall.isSinaClientAvailable(context);
            if (!sinaClientAvailable) {
                ToastHelper.showCenterMessage("新浪微博未安装，请先安装新浪微博客户端");
                return false;
            } else return true;
        }
        // Any other platform returns false here even though no client was checked.
        return false;
    }
}
