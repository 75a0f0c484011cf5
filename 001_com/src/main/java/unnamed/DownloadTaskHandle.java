/*
 * Typed over a DownloadTask subtype; cancel returns a task of that type.
 */
package unnamed;

import com.download.library.DownloadTask;

public interface DownloadTaskHandle<T extends DownloadTask> {

    boolean download(T task);

    int status();

    T cancel();
}
