package unnamed;

/**
 * Result of uploading or downloading the older player's watch history.
 */
public interface VideoTransferCallback {
    void onCompleted(boolean isReport);

    void onError(Throwable throwable);
}
