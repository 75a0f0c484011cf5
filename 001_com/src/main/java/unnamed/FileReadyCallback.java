/*
 * Delivers a file, possibly null, to a callback on the UI thread.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.io.File;

public interface FileReadyCallback {
    @UiThread void onFileReady(@Nullable File file);
}
