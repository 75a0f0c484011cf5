package unnamed;

/**
 * A worker's buffer (the type BaseWorker creates and the repository factory provides).
 */
public class CacheManager {
}
