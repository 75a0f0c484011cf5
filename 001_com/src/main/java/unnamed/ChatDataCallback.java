package unnamed;

/**
 * Answer of a {@link ChatDataSource}: the chat records found (null when there are none), or the
 * failed reply (null when the request itself failed).
 */
public interface ChatDataCallback {
    void onSuccess(Object data);

    void onFaile(Object response);
}
