package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface AnswerListener {
    void onResult(VoteResult result);
    void onStart(VoteInfo info);
    void onStop(String data);
}
