/*
 * Callbacks a view uses to report being shown, hidden, ready and released.
 */
package unnamed;

public interface ViewLifecycleListener {
    /**
     * 当View显示时回调
     */
    void onShow();

    /**
     * 当View隐藏时回调
     */
    void onHide();

    /**
     * 当View创建完毕时回调
     */
    void onReady();

    /**
     * 当View销毁时回调
     */
    void onRelease();
}
