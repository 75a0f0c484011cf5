package unnamed;

/**
 * Marks a placeholder type (PlaceholderMarker).
 */
public interface MarkerInterface {
}
