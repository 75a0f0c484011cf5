/*
 * Memoizes service instances from RetrofitServiceFactory in a static map keyed by canonical class
 * name, shared by every ServiceCache instance.
 */
package unnamed;


import dagger.Lazy;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class ServiceCache {

    private static Map<String, Object> services = new HashMap<String, Object>();

    Lazy<Retrofit> retrofit;

    public ServiceCache() {
    }

    public <T> T create(Class<?> cls) {
        Object o = services.get(cls.getCanonicalName());
        if (o == null) {
            o = RetrofitServiceFactory.getServiceApi(cls);
            services.put(cls.getCanonicalName(), o);
        }
        // Unchecked cast: the caller picks T, so a mismatched target type fails with
        // ClassCastException at the call site.
        return (T) o;
    }

}
