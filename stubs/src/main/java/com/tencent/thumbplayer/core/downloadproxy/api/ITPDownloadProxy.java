// Stand-in for Tencent ThumbPlayer's download proxy (com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
// the SDK's binary is not served here): held by the project's wrapper, which hands player events on to it.
package com.tencent.thumbplayer.core.downloadproxy.api;

public interface ITPDownloadProxy {

    void pushEvent(int event);
}
