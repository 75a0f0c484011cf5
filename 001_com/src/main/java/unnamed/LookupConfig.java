package unnamed;

/**
 * Plain holder; until set, offset and table are null and width is -1.
 */
public class LookupConfig implements LookupConfigurable
{
    protected CurvePoint offset = null;
    protected LookupTable lookupTable = null;
    protected int width = -1;
    
    @Override
    public LookupTable getLookupTable()
    {
        return lookupTable;
    }

    @Override
    public CurvePoint getOffset()
    {
        return offset;
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public void setLookupTable(LookupTable lookupTable)
    {
        this.lookupTable = lookupTable;
    }

    @Override
    public void setOffset(CurvePoint offset)
    {
        this.offset = offset;
    }

    @Override
    public void setWidth(int width)
    {
        this.width = width;
    }
}
