/*
 * Callbacks for the states of an IM connection: connected, disconnected, reconnected and
 * reconnecting.
 */
package unnamed;

public interface IMConnectionListener {
    void onIMConnect();

    void onIMDisconnect();

    void onIMReconnect();

    void onIMReconnecting();
}
