/*
 * Declares lookups of stored downloads, by state or by id, to run on a worker thread.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;

@WorkerThread
public interface DownloadStore {


  DownloadQueryResult getDownloads(int... states) throws IOException;

 
  @Nullable
  com.google.android.exoplayer2.offline.Download getDownload(String id) throws IOException;
}
