/*
 * Holds a precomputed ECPoint array for PreCompAware use; it is null until setPreComp stores the
 * array reference it is given.
 */
package unnamed;

import org.bouncycastle.math.ec.ECPoint;

/**
 * 预计算Holder
 */
public class PreCompHolder implements PreCompAware {

    protected ECPoint[] preComp = null;

    public ECPoint[] getPreComp() {
        return preComp;
    }

    public void setPreComp(ECPoint[] preComp) {
        this.preComp = preComp;
    }
}
