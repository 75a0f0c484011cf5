package unnamed;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

/**
 * Told by the courseware download starters (TextDownloadStarter, CoursewareDownloader) once a
 * courseware task has been recorded and queued.
 */
public interface DownloadCallback2 {
    void onSuccess(TextDownTaskInfo info);
}
