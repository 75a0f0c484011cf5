/*
 * Callback receiving each DOM operation message as a plain string.
 */
package unnamed;

public interface DocSocketListener {
  void onDomOperateMessage(String renderTreeOperateMessage);
}
