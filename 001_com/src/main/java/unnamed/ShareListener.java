package unnamed;

/**
 * Told when a share image has been drawn and saved (with the saved file's path), or when making
 * it failed.
 */
public interface ShareListener {

    void onSuccess(String imgFilePath);

    void onError();
}
