/*
 * Android IInterface exposing the session id, connection state and readiness.
 */
package unnamed;

import android.os.IInterface;

/**
 * Service binder interface.
 */
public interface ServiceInterface extends IInterface {

    String getSessionId();

    boolean isConnected();

    boolean isReady();
}
