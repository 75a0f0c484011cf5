/*
 * Integer constants giving enabled the value 1 and disabled 0.
 */
package unnamed;

public interface StatusFlags {
    Integer ENABLED = 1;
    Integer DISABLED = 0;
}
