package unnamed;

import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;

/**
 * A player's download proxy: the proxy itself and the player events handed on to it.
 */
public interface DownloadProxy2 {

    ITPDownloadProxy getProxy();

    void pushEvent(int event);
}
