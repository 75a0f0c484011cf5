package unnamed;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;

import java.util.List;

/**
 * View of the class downloads still in progress (DownloadingFragment), in normal and edit states,
 * with start-all and pause-all.
 */
public interface DownloadingView {
    void setDataToList(List<ClassDowningBean> data);

    void delCache();

    void toNormalState();

    void toModifyState();

    void selectAll();

    void startDownloadAll();

    void pauseDownloadAll();
}
