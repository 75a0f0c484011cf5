/*
 * Base for worker classes; each instance keeps the ServiceLocator it is given and gets its own new
 * CacheManager.
 */
package unnamed;

public class BaseWorker {
    protected CacheManager buffer;
    protected ServiceLocator config;

    public BaseWorker(ServiceLocator config) {
        this.config = config;
        this.buffer = new CacheManager();
    }
}
