package unnamed;

/**
 * How the player caches the media it plays, handed to it through setCacheConfig.
 */
public class CacheConfig2 {
}
