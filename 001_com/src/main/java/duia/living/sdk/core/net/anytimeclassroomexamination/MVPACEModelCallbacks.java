package duia.living.sdk.core.net.anytimeclassroomexamination;

public interface MVPACEModelCallbacks<T> {
    /**
     * The method will invoked on a successful request
     *
     * @param model
     */
    public void onSuccess(T model);

    /**
     * The method will invoked when some internal (functional) exception has
     * occured
     *
     * @param exception
     */
    public void onException(BaseACEModel exception);

    /**
     * The method will invoked when some technical exception has occured
     *
     * @param throwable
     */
    public void onError(Throwable throwable);
}
