/*
 * Holds one global boxed Boolean switch, ENABLED, set to true.
 */
package unnamed;

public final class Constants2 {
    public static final Boolean ENABLED = true;
}
