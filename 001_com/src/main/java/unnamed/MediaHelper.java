/*
 * Single-method callback interface that takes an untyped object argument.
 */
package unnamed;

public interface MediaHelper {
    void onInterWram(Object t);
}
