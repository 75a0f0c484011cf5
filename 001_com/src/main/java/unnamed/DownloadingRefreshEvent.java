package unnamed;

/**
 * Posted by MyClassCacheDownloadingActivity on each tab change so the downloading lists redraw
 * (no content).
 */
public class DownloadingRefreshEvent {
}
