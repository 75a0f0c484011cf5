package unnamed;

/**
 * Told after each pass of the download loop (DownloadManager.addCallback), so a page can redraw
 * its download list.
 */
public interface DownCallback {
    void callback();
}
