package unnamed;

import android.content.ContentProvider;

import androidx.annotation.NonNull;

/**
 * Interface for holding instance of the {@link ContentProvider}.
 */
public interface ContentProviderHolder {
    /**
     * Method for getting instance of the {@link ContentProvider}
     * @return instance of the {@link ContentProvider} associated with class
     */
    @NonNull
    ContentProvider getContentProvider();
}
