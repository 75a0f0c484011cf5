package unnamed;

import org.bouncycastle.math.raw.Nat160;

/**
 * Arithmetic on five-word (160-bit) little-endian naturals: Bouncy Castle's {@link Nat160}.
 */
public abstract class NatArithmetic extends Nat160 {
}
