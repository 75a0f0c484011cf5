package unnamed;

/**
 * Told the result of a CC classroom request, or its failure code and message.
 */
public interface CCRequestCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage);
}
