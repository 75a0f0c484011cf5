/*
 * Supplies some state, encoded as a byte array, when asked.
 */
package unnamed;

public interface EncodedStateProvider {

      byte[] getEncodedState();
}
