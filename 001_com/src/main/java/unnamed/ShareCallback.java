package unnamed;

/**
 * Result of saving a share picture: the saved file's path, or a failure.
 */
public interface ShareCallback {
    void onSuccess(String imgPath);

    void onError();
}
