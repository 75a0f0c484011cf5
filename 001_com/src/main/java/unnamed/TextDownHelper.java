package unnamed;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.google.gson.Gson;

/**
 * The text (PDF) downloads: a task is handed to the download manager with its file address and
 * the task info kept as the download's own data.
 */
public class TextDownHelper {

    /** Queues the file; the manager answers an address it already has or cannot take itself. */
    public static void addDownload(TextDownTaskInfo info) {
        DownloadManager.getInstance().addTaskSimple(info.getDownType(), info.getDownUrl(), new Gson().toJson(info));
    }
}
