package unnamed;

import org.bouncycastle.math.raw.Nat;

/**
 * Arithmetic on little-endian naturals of a given word length: Bouncy Castle's {@link Nat}.
 */
public abstract class BigIntegerUtil extends Nat {
}
