/*
 * Declares start, stop and destroy callbacks for implementers to receive.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
