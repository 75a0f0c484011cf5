package unnamed;

/**
 * Outcome of adding a video to the older download list: 1 added (msg = the save path), 2 already downloaded,
 * 3 already in the queue.
 */
public interface AddVideoDownloadCallback {
    void addVideoDownload(int code, String msg);
}
