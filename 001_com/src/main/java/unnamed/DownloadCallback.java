/*
 * Callbacks for reading cached and downloaded class items, getting a count, passing a text
 * download task with a cache list to get a list back, and deleting text entries.
 */
package unnamed;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import java.util.List;

public interface DownloadCallback {
    List<CacheDownBean> getCacheDownData();

    List<ClassDownedBean> getClassDownData(String id);

    int getDownCount();

    List<CacheDownBean> cWareTBookOnFinish(TextDownTaskInfo textDownTaskInfo, List<CacheDownBean> list);

    void delTextData(List<CacheDownBean> list);
}
