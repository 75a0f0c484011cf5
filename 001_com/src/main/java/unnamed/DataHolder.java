package unnamed;

/**
 * 数据获取接口
 */
public interface DataHolder<T> {
    /**
     * 获取数据
     *
     * @return 数据
     */
    T data();

    /**
     * 释放数据
     */
    void release();
}
