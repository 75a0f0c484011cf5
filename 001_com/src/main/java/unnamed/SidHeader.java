package unnamed;

/**
 * The SID header a renewal sends, the id of the subscription being renewed.
 */
public class SidHeader extends SubscriptionIdHeader {

    public SidHeader(String subscriptionId) {
        super(subscriptionId);
    }
}
