/*
 * Mutable holder for a BouncyCastle ECLookupTable, an ECPoint offset and an int width, serving the
 * LookupConfigurable contract through plain getters and setters.
 */
package unnamed;

import org.bouncycastle.math.ec.ECLookupTable;
import org.bouncycastle.math.ec.ECPoint;

public class LookupConfig implements LookupConfigurable
{
    protected ECPoint offset = null;
    protected ECLookupTable lookupTable = null;
    /**
     * -1 marks a width not yet set; setWidth stores any value without checking it.
     */
    protected int width = -1;
    
    @Override
    public ECLookupTable getLookupTable()
    {
        return lookupTable;
    }

    @Override
    public ECPoint getOffset()
    {
        return offset;
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public void setLookupTable(ECLookupTable lookupTable)
    {
        this.lookupTable = lookupTable;
    }

    @Override
    public void setOffset(ECPoint offset)
    {
        this.offset = offset;
    }

    @Override
    public void setWidth(int width)
    {
        this.width = width;
    }
}
