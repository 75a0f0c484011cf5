package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the CC courseware/IM service requests: a BaseRequest that sends the shared
 * authorization ("Bearer" and the access token, set by each request) as the Authorization header.
 */
public abstract class AuthorizedRequest extends BaseRequest {
    public static String authorization;

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", authorization);
        return headers;
    }
}
