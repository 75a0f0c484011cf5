package unnamed;

/**
 * The stages of a picture load that BigView reports: started, progress in percent, done, failed.
 */
public interface ImageLoadCallback {
    void onStart();

    void onLoadProgress(int progress);

    void onLoadSucceed();

    void onLoadFail(Exception e);
}
