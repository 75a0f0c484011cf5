/*
 * Holds cache settings fixed at construction and hands them out with defaults: a missing maxCount
 * becomes 100, a missing name becomes an empty string, and missing interceptors become an empty
 * list. Each call also creates a new cipher or repository object, and the key-value store and
 * response handler are passed through as their interface types.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MigrationModule {
    private final File file;
    private final ModuleFactory factory;
    private final boolean cacheEnabled;
    private final Integer maxCount;
    private final String name;
    private final List<Migration> interceptors;

    /**
     * cacheEnabled is unboxed into a primitive field here, so passing null throws
     * NullPointerException.
     */
    public MigrationModule(File file, Boolean cacheEnabled, Integer maxCount, String name, List<Migration> interceptors, ModuleFactory factory) {
        this.file = file;
        this.cacheEnabled = cacheEnabled;
        this.maxCount = maxCount;
        this.name = name;
        this.interceptors = interceptors;
        this.factory = factory;
    }

    /**
     * cache maxcount
     *
     * @return maxcount
     */
    Integer getMaxCount() {
        return null != this.maxCount ? this.maxCount : 100;
    }

    /**
     * cache存放路径
     *
     * @return cache存放路径
     */
    File getFile() {
        return file;
    }

    /**
     * cache name
     *
     * @return cache name
     */
    String getName() {
        return null != name ? name : "";
    }

    FileCrypto createPolicy() {
        return new AesFileCipher();
    }

    ModuleFactory getFactory() {
        return factory;
    }

    ChapterRepository2 createTransport() {
        return new DefaultChapterRepository();
    }

    List<Migration> getInterceptors() {
        // When interceptors is null a new empty list is returned on each call, so anything added
        // to it is not kept.
        return null != interceptors ? interceptors : new ArrayList<Migration>();
    }

    CachePersistence adaptRequest(DefaultKeyValueStore request) {
        return request;
    }

    ResponseHandler adaptResponse(DefaultResponseHandler response) {
        return response;
    }

    Boolean getCacheEnabled() {
        return cacheEnabled;
    }
}
