/*
 * Performs a blocking GET through HttpURLConnection and wraps the connected connection in a
 * ConnectionFetchResult.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlFetcher implements NetworkFetcher{

  @NonNull @Override public FetchResult fetchSync(@NonNull String url) throws IOException {
    URL url1 = new URL(url);
    HttpURLConnection connection = (HttpURLConnection)  url1.openConnection();
    connection.setRequestMethod("GET");
    // connect() opens the link and can throw IOException. The response body is not read here.
    connection.connect();
    return new ConnectionFetchResult(connection);
  }
}
