package unnamed;

import com.evdanix.videotransfer.entity.DownloadInfoBean;

/**
 * Told by the older download API when a video download finished.
 */
public interface DownloadFinishCallback {
    void onFinish(DownloadInfoBean info);
}
