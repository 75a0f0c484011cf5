/*
 * Declares a supplier of entropy bytes, reporting their size and whether it is prediction
 * resistant.
 */
package unnamed;

public interface EntropySource {

    boolean isPredictionResistant();

    byte[] getEntropy();

    int entropySize();
}
