package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface CupListener {
    void onSendCup(RewardInfo reward);
    void onSendCups(RewardInfo reward);
}
