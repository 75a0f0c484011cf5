package unnamed;

/**
 * A result an activity hands back to its ActivityResultCallback (only the type is named by its callers).
 */
public interface ResultEvent {
}
