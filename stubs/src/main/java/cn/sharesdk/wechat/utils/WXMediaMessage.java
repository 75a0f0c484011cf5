// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.wechat.utils.WXMediaMessage): a message WeChat hands to the app's
// WXEntryActivity; only its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
