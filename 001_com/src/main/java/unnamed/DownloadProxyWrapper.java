/*
 * getProxy hands back the wrapped instance, and pushEvent forwards the event code unchanged. A
 * null proxy given to the constructor fails only when pushEvent is called.
 */
package unnamed;

import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;

/**
 * Adapts an ITPDownloadProxy to ThumbPlayerDownloadProxy by plain delegation.
 */
public class DownloadProxyWrapper implements ThumbPlayerDownloadProxy {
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
