/*
 * Results are tagged by type, so one callback can serve several requests.
 */
package unnamed;

/**
 * 班级相关请求的结果：type 区分是哪个请求，isCache 为数据来自缓存。
 */
public interface ClassListCallback<T> {

    void successCallBack(T data, int type, boolean isCache);

    void noNetCallBack(int type, boolean isCache);

    void noDataCallBack(int type, boolean isCache);
}
