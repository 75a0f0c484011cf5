package unnamed;

/**
 * MVP 的 Model 层，同 unnamed.ModelLifecycle：Presenter 销毁时调用 onDestroy。
 */
public interface ModelSource extends ModelLifecycle {
}
