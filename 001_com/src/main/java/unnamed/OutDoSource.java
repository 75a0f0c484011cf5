package unnamed;

/**
 * Marks a response data object of the mtop layer.
 */
public interface OutDoSource {
}
