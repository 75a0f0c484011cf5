// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.wechat.utils.WXAppExtendObject): an app-extension media object;
// only its extra info text.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
