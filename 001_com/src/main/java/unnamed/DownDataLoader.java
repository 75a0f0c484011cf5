package unnamed;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import java.util.List;

/**
 * Loads the unfinished text download tasks (waiting, downloading, paused) of one download type
 * for the downloading pages.
 */
public class DownDataLoader {

    public List<TextDownTaskInfo> getDownData(TextDownManager2 request, int downloadPageType) {
        // The manager looks the tasks up by download type alone; the class argument is unused.
        return request.queryDowningbyClassIdAndDowntype(0, downloadPageType);
    }
}
