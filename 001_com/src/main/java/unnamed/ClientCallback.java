/*
 * Receives client messages, or an error code with its message.
 */
package unnamed;

public interface ClientCallback {
  void onMessage(String message);

  void onError(int errorCode, String message);
}
