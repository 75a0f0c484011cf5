// Stand-in for Tencent ThumbPlayer's download proxy (com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
// the SDK's binary is not served here): the proxy the project's wrapper holds and hands player events on to.
package com.tencent.thumbplayer.core.downloadproxy.api;

public interface ITPDownloadProxy {

    void pushEvent(int event);
}
