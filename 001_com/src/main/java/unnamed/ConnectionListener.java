/*
 * Callback with four no-argument hooks for connection state changes.
 */
package unnamed;

public interface ConnectionListener {
	public void onConnect();
	public void onDisconnect();
	public void onReconnect();
	public void onReconnecting();
}
