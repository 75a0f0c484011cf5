/*
 * Records bits one byte each (0 or 1) in order through the nextBit cursor, then expandBytes
 * repeats every stored bit factor times.
 */
package unnamed;

final class BitBuffer {

  private final byte[] bits;
  private int nextBit;

  /**
   * @param size The number of bits the buffer will hold
   */
  BitBuffer(int size) {
    bits = new byte[size];
    nextBit = 0;
  }

  private void set(int index, boolean bit) {
    bits[index] = (byte) (bit ? 1 : 0);
  }

  void appendBits(boolean bit, int numBits) {
    for (int i = 0; i < numBits; i++) {
      set(nextBit++, bit);
    }
  }

  byte[] expandBytes(int factor) {
    byte[] expanded = new byte[bits.length * factor];

    for (int i = 0; i < expanded.length; i++) {
      // Integer division maps each output slot back to its bit: with factor 3, slots 0–2 copy
      // bits[0] and slots 3–5 copy bits[1].
      expanded[i] = bits[i / factor];
    }

    return expanded;
  }
}
