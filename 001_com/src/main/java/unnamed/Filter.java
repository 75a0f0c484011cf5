/*
 * Predicate that decides whether a given FilterItem matches.
 */
package unnamed;

public interface Filter {
  boolean matches(FilterItem obj);
}
