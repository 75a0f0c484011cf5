package unnamed;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

/**
 * Told when a courseware download task has been started.
 */
public interface DownloadCallback2 {
    void onSuccess(TextDownTaskInfo info);
}
