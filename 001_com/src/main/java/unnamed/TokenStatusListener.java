package unnamed;

/** Told by {@link TimeoutScheduler} when a token request ran past its time. */
public interface TokenStatusListener {
    void getTokenFailed(int code, int innerCode, String message, String innerMessage, String tag,
            long timeoutType, long mobileType, long firstScreen);
}
