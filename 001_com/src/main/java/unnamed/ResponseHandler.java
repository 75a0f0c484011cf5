/*
 * Generic single-method callback that receives a response of type T.
 */
package unnamed;

/**
 * 结果回调做状态监听
 */

public interface ResponseHandler<T> {
    void onResponse(T response);
}
