package unnamed;

import org.bouncycastle.math.ec.ECLookupTable;
import org.bouncycastle.math.ec.ECPoint;

/**
 * What a fixed-point comb precomputation keeps for a point (Bouncy Castle's fixed-point pre-comp
 * info): the lookup table of multiples, the offset point and the comb width.
 */
public interface LookupConfigurable extends PreCompAware {
    ECLookupTable getLookupTable();

    ECPoint getOffset();

    int getWidth();

    void setLookupTable(ECLookupTable lookupTable);

    void setOffset(ECPoint offset);

    void setWidth(int width);
}
