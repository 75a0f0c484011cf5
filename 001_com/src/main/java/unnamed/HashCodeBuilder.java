/*
 * Accumulates a hash code by repeatedly multiplying a running total by 37 (starting from 17) and
 * adding each appended value's contribution. Arrays are walked element by element, and object
 * arrays are handled recursively. toHashCode and hashCode both return the current total, so they
 * change as more values are appended.
 */
package unnamed;

public final class HashCodeBuilder {
    private final int multiplier;
    private int total;

    public HashCodeBuilder() {
        multiplier = 37;
        total = 17;
    }

    private HashCodeBuilder appendLong(long l) {
        // The shift binds tighter than XOR, so this is l ^ (l >> 32); after the int cast it equals
        // Long.hashCode(l).
        total = total * multiplier + (int) (l ^ l >> 32);
        return this;
    }

    public final int toHashCode() {
        return total;
    }

    /**
     * A null multiplies the total without adding anything, and an empty array leaves it unchanged.
     * All arithmetic wraps on int overflow. Example: new builder, then int[]{1,2}: 17×37+1 = 630,
     * then 630×37+2 = 23312.
     */
    public final HashCodeBuilder append(Object obj) {
        if (obj == null) {
            total *= multiplier;
        } else if (obj.getClass().isArray()) {
            int i = 0;
            if (obj instanceof long[]) {
                long[] jArr = (long[]) obj;
                while (i < jArr.length) {
                    appendLong(jArr[i]);
                    i++;
                }
            } else if (obj instanceof int[]) {
                int[] iArr = (int[]) obj;
                while (i < iArr.length) {
                    int i3 = iArr[i];
                    total = (total * multiplier) + i3;
                    i++;
                }
            } else if (obj instanceof short[]) {
                short[] sArr = (short[]) obj;
                while (i < sArr.length) {
                    short s = sArr[i];
                    total = (total * multiplier) + s;
                    i++;
                }
            } else if (obj instanceof char[]) {
                char[] cArr = (char[]) obj;
                while (i < cArr.length) {
                    char c = cArr[i];
                    total = (total * multiplier) + c;
                    i++;
                }
            } else if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                while (i < bArr.length) {
                    byte b = bArr[i];
                    total = (total * multiplier) + b;
                    i++;
                }
            } else if (obj instanceof double[]) {
                double[] dArr = (double[]) obj;
                while (i < dArr.length) {
                    appendLong(Double.doubleToLongBits(dArr[i]));
                    i++;
                }
            } else if (obj instanceof float[]) {
                float[] fArr = (float[]) obj;
                while (i < fArr.length) {
                    float f = fArr[i];
                    total = (total * multiplier) + Float.floatToIntBits(f);
                    i++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] zArr = (boolean[]) obj;
                while (i < zArr.length) {
                    // Adds 1 for false and 0 for true.
                    total = (total * multiplier) + (!zArr[i] ? 1 : 0);
                    i++;
                }
            } else {
                // Any remaining array type is an object array, so each element goes back through
                // append(Object), and nested arrays recurse.
                append((Object[]) obj);
            }
        } else {
            total = (total * multiplier) + obj.hashCode();
        }
        return this;
    }

    /**
     * Callers with a statically typed Object[] land here directly. A null array counts like a null
     * element.
     */
    public final HashCodeBuilder append(Object[] objArr) {
        if (objArr == null) {
            total *= multiplier;
        } else {
            for (Object append : objArr) {
                append(append);
            }
        }
        return this;
    }

    @Override
    public final int hashCode() {
        return total;
    }
}
