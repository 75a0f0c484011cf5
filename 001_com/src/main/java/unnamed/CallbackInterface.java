package unnamed;

/**
 * The login SDK's result callback: a request (what) fails with a code and message, or succeeds
 * with its result text, code, result object and extra text.
 */
public interface CallbackInterface<T> {
    void onFailure(int what, int code, String message);

    void onSuccess(int what, String result, int code, T info, String extra);
}
