package unnamed;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * The cache strategies the requests use.
 */
public final class CacheStrategies {

    private CacheStrategies() {
    }

    /**
     * The server first: its answer is handed on and stored under the key; when the request fails,
     * the answer stored last is handed on instead, and without one the request's error.
     */
    public static CacheStrategy firstRemote() {
        return new CacheStrategy() {
            @Override
            public <T> Observable<CacheResult<T>> execute(RxCache cache, String key, Observable<T> source, Type type) {
                return source
                        .map(data -> {
                            cache.save(key, data);
                            return new CacheResult<>(false, key, data);
                        })
                        .onErrorResumeNext((Throwable error) -> {
                            T cached = cache.load(key, type);
                            if (cached == null) {
                                return Observable.error(error);
                            }
                            return Observable.just(new CacheResult<>(true, key, cached));
                        });
            }
        };
    }
}
