/*
 * Runs Glide's DataFetcher cycle for one content uri: loadData opens the data through the
 * subclass's openDescriptor and hands it to the callback, and cleanup later closes it through
 * closeData. The opened data is kept in a field between those two calls.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A Glide data fetcher for a local content uri: subclasses open the data from the resolver and
 * close it again.
 */
public abstract class ContentLoader<T> implements DataFetcher<T> {
    private final ContentResolver resolver;
    private final Uri uri;
    private T data;

    public ContentLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            // Only FileNotFoundException is passed to onLoadFailed; any other unchecked exception
            // from the subclass leaves loadData uncaught.
            data = openDescriptor(uri, resolver);
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // Null when no data has been opened yet, so there is nothing to close.
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException ignored) {
                // nothing to do: the data is dropped either way
            }
        }
    }

    /**
     * There is nothing to interrupt, because opening runs synchronously inside loadData.
     */
    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    protected abstract T openDescriptor(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    protected abstract void closeData(T data) throws IOException;
}
