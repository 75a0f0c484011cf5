// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager.RetrofitUrlManager; not served
// here): the registry of named base URLs and the global base URL the app sets. A client built
// through with(builder) sends each request that carries a "Domain-Name" header to the base URL
// registered under that name (the header is removed), and every other request to the global base
// URL; the path the request has below the registered base URL it was built on is kept.
package me.jessyan.retrofiturlmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {

    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, String> domains = new HashMap<>();
    private String globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, domainUrl);
    }

    public synchronized String fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    public synchronized void setGlobalDomain(String globalDomain) {
        this.globalDomain = globalDomain;
    }

    public synchronized String getGlobalDomain() {
        return globalDomain;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    /**
     * The request sent to its named domain, or else to the global one, with the path it has below the base URL it was
     * built on (the registered domain whose URL it lies under; else the host's root).
     */
    public Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        Request.Builder out = request.newBuilder();
        HttpUrl domain;
        if (name != null) {
            out.removeHeader(DOMAIN_NAME);
            domain = domainUrl(fetchDomain(name));
        } else {
            domain = domainUrl(getGlobalDomain());
        }
        if (domain == null) return out.build();
        HttpUrl url = request.url();
        String path = url.encodedPath().substring(basePathLength(url));
        HttpUrl target = domain.newBuilder().encodedPath(domain.encodedPath() + path)
                .encodedQuery(url.encodedQuery()).build();
        return out.url(target).build();
    }

    /** The length of the path of the longest registered base URL the request lies under, or 1 (its host's root). */
    private synchronized int basePathLength(HttpUrl url) {
        List<String> bases = new ArrayList<>(domains.values());
        bases.add(globalDomain);
        int length = 1;
        for (String base : bases) {
            HttpUrl parsed = domainUrl(base);
            if (parsed != null && parsed.host().equals(url.host()) && parsed.port() == url.port()
                    && url.encodedPath().startsWith(parsed.encodedPath())) {
                length = Math.max(length, parsed.encodedPath().length());
            }
        }
        return length;
    }

    private static HttpUrl domainUrl(String url) {
        if (url == null) return null;
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) return null;
        if (!parsed.encodedPath().endsWith("/")) {
            parsed = parsed.newBuilder().encodedPath(parsed.encodedPath() + "/").build();
        }
        return parsed;
    }
}
