/*
 * Mutable bag of request settings with public fields and defaults. Unset numeric fields start at
 * 0, and priority and expiresAt default to -1.
 */
package unnamed;

import java.util.Map;

public final class RequestConfig {

    public String baseUrl;
    public String token;

    public int maxRetries = 3;
    public int retryBackoff = 3;

    public int timeoutSeconds = 30;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public boolean followRedirects = true;

    public int pollCount;

    public int pollIntervalSeconds = 2;

    public Map<String, Object> extraParams;
    public Map<String, String> headers;

    public boolean useCache = true;
    public boolean verifySsl = true;

    public String userAgent;

    public long startTime = 0;

    public boolean enabled = true;
    public int priority = -1;
    public long expiresAt = -1;

    /**
     * Package-private, unlike the other fields, so only code in this package can change it.
     */
    boolean strict = true;

    public boolean debug = false;

    public boolean keepAlive = true;
    public boolean compress = true;

    public int mode = 0;

}
