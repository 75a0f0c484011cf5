package unnamed;

/**
 * Listener set on a {@link MediaCodecController} for the state of its codec pool.
 */
public interface PoolStateListener {
    void onCreate(Boolean isRunningPool);

    void onStarted(Boolean isAddToRunningPool, String reason);

    void onTransToKeepPool();

    void onTransToRunningPool();

    void onReuseCodecAPIException(String msg, Throwable e);

    void onRealRelease();
}
