package unnamed;

/**
 * A subscription to a remote service's events that is already granted, and so is renewed by its SID.
 */
public interface RemoteSubscription extends ServiceInfo, SubscriptionInfo {
}
