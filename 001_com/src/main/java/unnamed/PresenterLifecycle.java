package unnamed;

/**
 * MVP 的 Presenter：界面销毁时调用 onDestroy。
 */
public interface PresenterLifecycle {
    void onDestroy();
}
