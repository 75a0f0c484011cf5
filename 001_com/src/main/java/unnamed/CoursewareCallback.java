package unnamed;

/**
 * Told the result of a CC courseware/IM call, or its failure code and message.
 */
public interface CoursewareCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage);
}
