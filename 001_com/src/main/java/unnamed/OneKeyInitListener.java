package unnamed;

/**
 * Told the result of OneKeyLoginSdk.init: a status code and the service's message.
 */
public interface OneKeyInitListener {
    void getInitStatus(int code, String result);
}
