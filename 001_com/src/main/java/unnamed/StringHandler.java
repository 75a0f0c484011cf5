/*
 * Callback that receives a single string to act on.
 */
package unnamed;

public interface StringHandler {
  void handler(String str);
}
