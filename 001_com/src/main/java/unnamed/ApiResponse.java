/*
 * Generic response envelope holding a status code, a message, a failure code and a typed payload,
 * all changeable through setters.
 */
package unnamed;

public class ApiResponse<T> {

    /**
     * 返回码
     */
    private int status;

    /**
     * 错误描述
     */

    private String message;

    /**
     * 响应类型
     */
    private T data;

    /**
     * 服务返回错误码
     */
    private int failureCode;

    /**
     * Leaves failureCode at 0 and data null.
     */
    public ApiResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * Sets everything except data, which stays null until setData is called.
     */
    public ApiResponse(int status, String message, int failureCode){
        this.status = status;
        this.message = message;
        this.failureCode = failureCode;
    }

    /**
     * Returns null unless setData was called, since neither constructor takes a payload.
     */
    public T getData() {
        return data;
    }

    public int getFailureCode() {
        return failureCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setFailureCode(int failureCode) {
        this.failureCode = failureCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
