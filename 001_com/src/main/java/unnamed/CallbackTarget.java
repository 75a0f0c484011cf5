package unnamed;

/**
 * Receives what a {@link CallbackForwarder} passes on from a {@link CallbackInterface}.
 */
public interface CallbackTarget {
    void handleFailure(int what, int code, String message);

    void handleSuccess(int what, String result, int code, Object info, String extra);
}
