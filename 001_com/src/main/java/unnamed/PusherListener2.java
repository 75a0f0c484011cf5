package unnamed;

/**
 * Callback for a push connection that needs reconnecting or has timed out.
 */
public interface PusherListener2 {
    void reconnect();

    void pusherTimeout();

}
