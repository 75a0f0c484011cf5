package unnamed;

import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;

/**
 * The player's download proxy as the player sees it: the proxy itself, and the player events it is told of.
 */
public interface ThumbPlayerDownloadProxy {

    ITPDownloadProxy getProxy();

    void pushEvent(int event);
}
