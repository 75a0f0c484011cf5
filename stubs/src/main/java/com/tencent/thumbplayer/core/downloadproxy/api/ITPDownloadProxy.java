// Stand-in for Tencent ThumbPlayer's download proxy (com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
// the SDK's binary is not served here): only held by the project's wrapper; no member of it is called.
package com.tencent.thumbplayer.core.downloadproxy.api;

public interface ITPDownloadProxy {
}
