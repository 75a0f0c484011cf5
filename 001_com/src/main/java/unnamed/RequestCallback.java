package unnamed;

/**
 * Result of a classroom request (hand-up, invite, mic requests): success with its data, or failure
 * with a code and message.
 */
public interface RequestCallback {
    void onSuccess(Object obj);
    void onFailure(int i, String str);
}
