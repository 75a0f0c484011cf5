package unnamed;

import com.evdanix.video.bean.DownloadInfoBean;

/**
 * Told by the older download API when a video download finished.
 */
public interface DownloadFinishCallback {
    void onFinish(DownloadInfoBean info);
}
