package unnamed;

import com.meizu.cloud.pushsdk.c.a.e;

/**
 * Closes a response once RequestExecutor is done with it. A raw response (OK_HTTP_RESPONSE) is
 * handed back to the caller unread, so it stays open.
 */
public final class ResponseCloser {

    public static void close(HttpResponse4 response, ApiRequest request) {
        if (response != null && request.getResponseType() != e.OK_HTTP_RESPONSE) {
            response.close();
        }
    }
}
