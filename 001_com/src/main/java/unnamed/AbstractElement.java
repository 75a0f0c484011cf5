/*
 * Abstract base for elements with a shared length field: subclasses supply addition, scaling by a
 * Bouncy Castle Permutation, byte encoding, a zero test, equality, hashing and text form.
 */
package unnamed;


import org.bouncycastle.pqc.math.linearalgebra.Permutation;
public abstract class AbstractElement {
    protected int length;

    public final int getLength() {
        return this.length;
    }

    public abstract AbstractElement add(AbstractElement other);

    public abstract boolean equals(Object obj);

    public abstract byte[] getEncoded();

    public abstract int hashCode();

    public abstract boolean isZero();

    public abstract AbstractElement multiply(Permutation scalar);

    public abstract String toString();
}
