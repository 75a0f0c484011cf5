/*
 * Gives empty implementations of the listener's callbacks, so a subclass overrides only the events
 * it cares about and ignores the rest.
 */
package unnamed;

public class PoolStateAdapter implements PoolStateListener {
    @Override
    public void onCreate(Boolean isRunningPool) {

    }

    @Override
    public void onStarted(Boolean isAddToRunningPool, String reason) {

    }

    @Override
    public void onTransToKeepPool() {

    }

    @Override
    public void onTransToRunningPool() {

    }

    @Override
    public void onReuseCodecAPIException(String msg, Throwable e) {

    }

    @Override
    public void onRealRelease() {

    }
}
