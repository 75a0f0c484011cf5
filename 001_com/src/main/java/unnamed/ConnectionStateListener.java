package unnamed;

/**
 * Callbacks for changes to the client's server connection. A drop may be reported through either
 * onDisconnect overload.
 */
public interface ConnectionStateListener {

  /**
   * Invoked when the client becomes connected to the server.
   */
  void onConnect();

  /**
   * Invoked when the connection to the server has been reestablished.
   */
  void onReconnect();

  /**
   * Invoked while reconnection taking place.
   */
  void onReconnecting();

  /**
   * Invoked when a reconnection attempt has failed.
   */
  void onReconnectFailed();

  /**
   * Invoked when the client becomes disconnected from the server.
   */
  @Deprecated
  void onDisconnect(int code);

  /**
   * Invoked when the client becomes disconnected from the server.
   */
  void onDisconnect();
}
