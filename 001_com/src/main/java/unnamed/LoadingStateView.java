package unnamed;

/**
 * A page's loading states (the open-live list's LoadingLayout): loading, load error, no data and
 * no network, each with its text and, for errors and no data, an optional layout of its own;
 * endLoadding takes the state off the page, release drops it.
 */
public interface LoadingStateView {

    void endLoadding();

    void release();

    void showLoaddingError();

    void showLoaddingError(int viewId);

    void showLoaddingError(String text);

    void showLoaddingError(String text, int viewId);

    void showNoData();

    void showNoData(int viewId);

    void showNoData(String text);

    void showNoData(String text, int viewId);

    void showNoNet();

    void showNoNet(String text);

    void startLoadding();

    void startLoadding(String text);
}
