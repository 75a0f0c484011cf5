package unnamed;

/**
 * The result of making a share image: the saved file's path, or an error.
 */
public interface ShareImageCallback {
    void onSuccess(String imagePath);

    void onError();
}
