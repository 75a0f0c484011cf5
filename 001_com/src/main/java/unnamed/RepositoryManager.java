package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The special area's service locator: a remote service is the graph's Retrofit's implementation
 * of the service interface, made once per interface. The repositories ask only for remote
 * services; the other two kinds have no caller.
 */
public class RepositoryManager implements ServiceLocator {
    private final Provider<Retrofit> retrofit;
    private final Provider<ResponseCache> cache;
    private final Map<Class<?>, Object> remoteServices = new ConcurrentHashMap<>();

    public RepositoryManager(Provider<Retrofit> retrofit, Provider<ResponseCache> cache) {
        this.retrofit = retrofit;
        this.cache = cache;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getRemoteService(Class<?> p) {
        Object service = remoteServices.get(p);
        if (service == null) {
            service = retrofit.get().create(p);
            remoteServices.put(p, service);
        }
        return (T) service;
    }

    @Override
    public <T> T getCacheService(Class<?> p) {
        throw new UnsupportedOperationException("no cache service: " + p.getName());
    }

    @Override
    public <T> T getDataService(Class<?> p) {
        throw new UnsupportedOperationException("no data service: " + p.getName());
    }
}
