package unnamed;

/**
 * MVP 的 Model 层：Presenter 销毁时调用 onDestroy，取消未完成的请求。
 */
public interface ModelLifecycle {
    void onDestroy();
}
