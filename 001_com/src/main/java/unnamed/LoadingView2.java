/*
 * Callbacks a screen implements for loading, no-network and toast feedback.
 */
package unnamed;

public interface LoadingView2 {
    void showProgressDialog();

    void dismissProgressDialog();

    void noNetwork();

    void showToast(String msg);
}
