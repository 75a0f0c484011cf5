/*
 * Declares a handler that processes a non-null BackgroundTask on a worker thread.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

 public interface BackgroundProcessor {

  /**
    * 处理后台任务
    *
    * @param backgroundTask 后台任务
    */
  @WorkerThread
  void process(@NonNull BackgroundTask backgroundTask);
}
