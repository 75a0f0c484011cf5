package unnamed;

/**
 * Marks a listener of an mtop call (data, cache and progress listeners extend it).
 */
public interface BaseCallback {
}
