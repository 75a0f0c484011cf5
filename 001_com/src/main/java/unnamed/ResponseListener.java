/*
 * Receives one request's outcome: data (flagged when it came from the cache), no data, a failure
 * code, or no network.
 */
package unnamed;

/**
 * 接口请求结果的回调：成功（数据可能来自缓存）、无数据、失败、无网络。
 */
public interface ResponseListener<T> {

    void onSuccess(T t, boolean isCache);

    void onNullData();

    void onFailed(int fail);

    void onNetworkNotConnected();
}
