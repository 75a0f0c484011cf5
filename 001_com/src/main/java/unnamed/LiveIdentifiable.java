/*
 * Lets an implementing type report its live id as a string.
 */
package unnamed;

public interface LiveIdentifiable {
    String getLiveid();
}
