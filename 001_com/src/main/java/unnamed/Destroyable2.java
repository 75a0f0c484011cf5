/*
 * Declares a single no-argument, void onDestroy callback that implementers provide.
 */
package unnamed;

public interface Destroyable2 {
    void onDestroy();

}
