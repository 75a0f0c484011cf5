package unnamed;

import com.evdanix.video.bean.DownloadInfoBean;

import java.util.List;

/**
 * Told by the older download API which downloads were deleted from the queue.
 */
public interface DownloadDeleteCallback {
    void onDel(List<DownloadInfoBean> deleted);
}
