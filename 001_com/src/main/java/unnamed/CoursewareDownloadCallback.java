package unnamed;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

/**
 * Told by the courseware download starters (TextDownloadStarter, CoursewareDownloader) once a
 * courseware task has been recorded and queued.
 */
public interface CoursewareDownloadCallback {
    void onSuccess(TextDownTaskInfo info);
}
