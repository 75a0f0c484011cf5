package unnamed;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import java.util.List;

/**
 * A change of the courseware download queue, posted by TextDownManager: {@code eventtype} 0 a task finished
 * ({@code currentfinishInfo}), 1 a task started or queued, 2 paused, 3 deleted, 4 all started, 5 all paused;
 * {@code infos} the tasks the pages show after it.
 */
public class DownloadEvent {

    private List<TextDownTaskInfo> infos;
    private int eventtype;
    private TextDownTaskInfo currentfinishInfo;

    public List<TextDownTaskInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<TextDownTaskInfo> infos) {
        this.infos = infos;
    }

    public int getEventtype() {
        return eventtype;
    }

    public void setEventtype(int eventtype) {
        this.eventtype = eventtype;
    }

    public TextDownTaskInfo getCurrentfinishInfo() {
        return currentfinishInfo;
    }

    public void setCurrentfinishInfo(TextDownTaskInfo currentfinishInfo) {
        this.currentfinishInfo = currentfinishInfo;
    }
}
