/*
 * Holds one quick-login request: the path, JSON params, optional body data and the result
 * listener. Subclasses supply validation and the two result callbacks. getFullUrl turns a relative
 * path into an https address on the host from getHost, and uses a path beginning with "http" as it
 * stands. getBody prefers data set through setData over the params. By default a request is not
 * encrypted or cacheable, has no retries and no extra headers; subclasses may override any of
 * these.
 */
package unnamed;

import android.content.Context;

import cc.quicklogin.a.e.a;

import java.util.Map;

import org.json.JSONObject;

public abstract class QuickLoginRequest {
    private String path;
    private JSONObject params;
    private Object data;
    private QuickLoginResultListener options;
    private boolean skipCache;
    public Context context;

    protected QuickLoginRequest(Context context, String path, JSONObject params, QuickLoginResultListener options) {
        this.context = context;
        this.path = path;
        this.params = params;
        this.options = options;
    }

    public abstract boolean isValid();

    public abstract void onQuickLoginResult(a result);

    public abstract void onResponse(ApiResult result);

    public void setData(Object data) {
        this.data = data;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    public final String getPath() {
        return this.path;
    }

    public String getFullUrl() {
        // Relative paths are resolved against the default host over https
        if (!this.path.startsWith("http") && this.getHost() != null) {
            StringBuilder url = new StringBuilder(256);
            StringBuilder withScheme = url.append("https://");
            return withScheme.append(this.getHost()).append("/").append(this.path).toString();
        } else {
            return this.path;
        }
    }

    public JSONObject getParams() {
        return this.params;
    }

    public Object getBody() {
        if (this.data != null) {
            return this.data;
        } else {
            return this.params;
        }
    }

    public QuickLoginResultListener getOptions() {
        return this.options;
    }

    public boolean isEncrypted() {
        return false;
    }

    public boolean isCacheable() {
        return false;
    }

    public String getHost() {
        // This is the same "http" test as in getFullUrl, so an absolute path always has a null
        // host. path must not be null, since both methods call startsWith on it.
        if (this.path.startsWith("http")) {
            return null;
        } else {
            return "api.bitlib.cc";
        }
    }

    /**
     * Looked up on each call through the context the request holds.
     */
    protected QuickLoginPrefs getSession() {
        return QuickLoginPrefs.getInstance(this.context);
    }

    public void prepare() {
    }

    public int getRetryCount() {
        return 0;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    public boolean isSkipCache() {
        return this.skipCache;
    }
}
