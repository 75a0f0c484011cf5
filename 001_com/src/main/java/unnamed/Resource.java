package unnamed;

/**
 * The state of one question bank request as QbankResponseCallback reports it: status (0 failure,
 * 1 success, 2 loading), a message, the data and the server code of a failure.
 */
public class Resource<T> {

    private int status;
    private String message;
    private T data;
    private int failureCode;

    public Resource(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getFailureCode() {
        return failureCode;
    }

    public void setFailureCode(int failureCode) {
        this.failureCode = failureCode;
    }
}
