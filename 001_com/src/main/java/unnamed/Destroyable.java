package unnamed;

/**
 * 释放资源的接口.
 *
 */
public interface Destroyable {
    /**
     * 资源释放时调用.
     */
    public void onDestroy();
}
