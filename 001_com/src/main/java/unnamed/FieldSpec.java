/*
 * Read-only contract exposing a BigInteger characteristic and an integer dimension.
 */
package unnamed;

import java.math.BigInteger;

public interface FieldSpec {

    BigInteger getCharacteristic();

    int getDimension();
}
