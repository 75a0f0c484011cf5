package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Fetches a url and hands back its answer ({@link HttpUrlFetcher} does it over HttpURLConnection). */
public interface NetworkFetcher {
    @NonNull
    FetchResult fetchSync(@NonNull String url) throws IOException;
}
