/*
 * Downloaded-cache list view: fill data, delete, select all, toggle normal and modify states.
 */
package unnamed;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;

import java.util.List;

public interface DownloadedView {
    void setDataToList(List<CacheDownBean> data);
    void delCache();
    void toNormalState();
    void toModifyState();
    void selectAll();
}
