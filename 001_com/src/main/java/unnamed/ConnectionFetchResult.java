package unnamed;

import java.net.HttpURLConnection;

/** The answer of an opened {@link HttpURLConnection}, as {@link HttpUrlFetcher} returns it. */
public class ConnectionFetchResult implements FetchResult {
    private final HttpURLConnection connection;

    public ConnectionFetchResult(HttpURLConnection connection) {
        this.connection = connection;
    }
}
