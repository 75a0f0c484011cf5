/*
 * Contract for a view that shows and hides a waiting indicator and reports whether it is loading.
 */
package unnamed;

public interface LoadingView {
    public void showWait(String msg);

    public void hideWait(String msg);

    public boolean isLoading();

}
