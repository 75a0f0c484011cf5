package unnamed;

import java.io.IOException;

/**
 * An HTTP connection, as {@link HttpServerConnection} extends it: open or stale state, the socket
 * timeout, its metrics, and a graceful close or an immediate shutdown.
 */
public interface HttpConnection {
    void close() throws IOException;

    HttpMetrics getMetrics();

    int getSocketTimeout();

    boolean isOpen();

    boolean isStale();

    void setSocketTimeout(int timeout);

    void shutdown() throws IOException;
}
