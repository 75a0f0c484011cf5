package unnamed;

import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;

/**
 * Adapts an ITPDownloadProxy to DownloadProxy2 by plain delegation.
 */
public class DownloadProxyWrapper implements DownloadProxy2 {
    private ITPDownloadProxy proxy;

    public DownloadProxyWrapper(ITPDownloadProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public ITPDownloadProxy getProxy() {
        return this.proxy;
    }

    @Override
    public void pushEvent(int event) {
        this.proxy.pushEvent(event);
    }
}
