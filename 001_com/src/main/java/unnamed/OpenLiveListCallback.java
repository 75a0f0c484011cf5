package unnamed;

/**
 * Result of an open-live list request (OpenLiveApi): onSuccess gets the list of a successful answer
 * (state 0); onFailed gets the state, its message and whatever list came with it, or -1, the
 * error's message and null when no answer came.
 */
public abstract class OpenLiveListCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailed(int errCode, String excdMsg, T models) {
        AppLogger.e("OpenLiveListCallback", "onFailed " + errCode + ": " + excdMsg);
    }
}
