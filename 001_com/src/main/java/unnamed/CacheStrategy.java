package unnamed;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * How a cached request combines the server's answer with the cache (see {@link CacheStrategies}).
 */
public interface CacheStrategy {

    <T> Observable<CacheResult<T>> execute(RxCache cache, String key, Observable<T> source, Type type);
}
