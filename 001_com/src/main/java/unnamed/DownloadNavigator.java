/*
 * Declares a single callback, jumpToDownload, with no arguments or result.
 */
package unnamed;

public interface DownloadNavigator {
    void jumpToDownload();
}
