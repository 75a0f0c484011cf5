/*
 * Wraps a quiz response as a status code and a typed payload, both exposed only through getters.
 */
package duia.living.sdk.core.net.anytimeclassroomexamination;

/**
 * 随堂考接口返回的统一结构：status 为 200 表示成功，data 为数据。
 */
public class BaseACEModel<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
