/*
 * A value object holding a seed byte array, a counter and a usage index that defaults to -1. The
 * seed is cloned on the way in and on the way out, so callers never share the stored array.
 */
package unnamed;

public class ValidationParameters
{
    private byte[] seed;
    private int counter;
    private int usageIndex;

    public ValidationParameters(byte[] seed, int counter)
    {
        this(seed, counter, -1);
    }

    public ValidationParameters(byte[] seed, int counter, int usageIndex)
    {
        this.seed = org.bouncycastle.util.Arrays.clone(seed);
        this.counter = counter;
        this.usageIndex = usageIndex;
    }

    /**
     * Only counter and seed decide equality; two objects that differ only in usageIndex are equal.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ValidationParameters))
        {
            return false;
        }

        ValidationParameters other = (ValidationParameters)obj;

        if (other.counter != this.counter)
        {
            return false;
        }

        return org.bouncycastle.util.Arrays.areEqual(seed, other.seed);
    }

    public int getCounter()
    {
        return counter;
    }

    public byte[] getSeed()
    {
        return org.bouncycastle.util.Arrays.clone(seed);
    }

    public int getUsageIndex()
    {
        return usageIndex;
    }

    public int hashCode()
    {
        // Combining counter with the seed's content hash keeps hashCode consistent with equals,
        // which also ignores usageIndex.
        return counter ^ org.bouncycastle.util.Arrays.hashCode(seed);
    }
}
