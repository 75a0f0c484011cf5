/*
 * Implements MarkerInterface while declaring no members or state of its own.
 */
package unnamed;

public final class PlaceholderMarker implements MarkerInterface {
}
