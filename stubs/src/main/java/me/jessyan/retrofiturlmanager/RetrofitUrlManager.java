// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager.RetrofitUrlManager; not served
// here): the registry of named base URLs and the global base URL the app sets. The app installs no
// request interceptor from it, so the registry is only kept.
package me.jessyan.retrofiturlmanager;

import java.util.HashMap;
import java.util.Map;

public class RetrofitUrlManager {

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
}
