package unnamed;

import java.net.Proxy;

/**
 * What a {@link FileDownloader} fetches: the server (host, port, optional proxy) and the path with
 * the byte range to read (from offset, length bytes).
 */
public final class RangeDownloadConfig {
    final String host;
    final int port;
    final Proxy proxy;
    private final String path;
    private final long offset;
    private final long length;

    public RangeDownloadConfig(String host, int port, Proxy proxy, String path, long offset, long length) {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        this.path = path;
        this.offset = offset;
        this.length = length;
    }

    public String getPath() {
        return path;
    }

    public long getOffset() {
        return offset;
    }

    public long getLength() {
        return length;
    }
}
