package unnamed;

/**
 * The answer HttpRequester gives for a quick login request: the first line of the body and the
 * Set-Cookie header.
 */
public class ApiResult {
    private String body;
    private String cookie;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public String toString() {
        return "ApiResult{body='" + body + "', cookie='" + cookie + "'}";
    }
}
