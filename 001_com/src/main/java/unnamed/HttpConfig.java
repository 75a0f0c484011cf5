/*
 * Holds public HTTP settings with defaults, including an empty base URL and host name, timeouts of
 * 15, 5, 50 and 3 times 1000, and a retry count of 2.
 */
package unnamed;

public class HttpConfig {
    public String baseUrl = "";

    public String hostName = "";

    public int connectTimeout = 15 * 1000;
    public int readTimeout = 5 * 1000;
    public int writeTimeout = 50 * 1000;
    public int callTimeout =3 * 1000;

    public int pauseInterval = 500;


    public int priority = -1;


    public boolean followRedirects = false;


    public boolean debug = false;


    public boolean useCache = false;


    public String proxyHost = "";


    public int retryCount = 2;


    public int failureCode = -3;


    public boolean gzipEnabled = false;


    public boolean verifySsl = false;

    public int bufferSize = 500;

    public long startOffset = 0;

    public boolean keepAlive = false;

    public boolean secure = false;

    public int uploadLimit = -1;

    /**
     * The setter stores and the getter returns the same array reference, so later changes by the
     * caller are visible here.
     */
    private String[] customHeaders = null;

    /**
     * The only constructor is private, so instances cannot be created from outside the class.
     */
    private HttpConfig() {
    }

    public String[] getCustomHeaders() {
        return customHeaders;
    }

    public void setCustomHeaders(String[] customHeaders) {
        this.customHeaders = customHeaders;
    }

}
