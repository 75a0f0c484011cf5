package unnamed;

/**
 * Callback for a push connection that needs reconnecting or has timed out.
 */
public interface PingTimeoutListener {
    void reconnect();

    void pusherTimeout();

}
