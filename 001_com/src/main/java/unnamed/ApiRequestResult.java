package unnamed;

/**
 * The outcome of one ApiRequest: a result or an error, with the response it came from.
 */
public class ApiRequestResult<T> {
    private final T result;
    private final com.meizu.cloud.pushsdk.c.b.a error;
    private HttpResponse4 httpResponse;

    public ApiRequestResult(T result) {
        this.result = result;
        this.error = null;
    }

    public ApiRequestResult(com.meizu.cloud.pushsdk.c.b.a error) {
        this.result = null;
        this.error = error;
    }

    public void setHttpResponse(HttpResponse4 httpResponse) {
        this.httpResponse = httpResponse;
    }
}
