package unnamed;

/**
 * Told by the older download API when downloads were started or stopped (refresh the list) or a message is due.
 */
public interface DownloadControlCallback {
    void refreshUI();

    void showToast(String msg);
}
