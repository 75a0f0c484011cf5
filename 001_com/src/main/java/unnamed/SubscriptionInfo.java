package unnamed;

/**
 * A GENA subscription as granted: its SID and the duration actually given.
 */
public interface SubscriptionInfo {

    String getSubscriptionId();

    int getActualDurationSeconds();
}
