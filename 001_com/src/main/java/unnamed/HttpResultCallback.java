package unnamed;

/**
 * Told on the main thread of the body of a successful request, or of the failure code and message.
 */
public interface HttpResultCallback {

    void onSuccessed(String response);

    void onFailed(int errorCode, String errorMsg);
}
