package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface VoteListener {
    void onResult(VoteResult result);
    void onStart(VoteInfo vote);
}
