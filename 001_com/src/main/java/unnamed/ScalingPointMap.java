package unnamed;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

/**
 * The point map of a GLV endomorphism: it scales a point's x coordinate by a fixed field element
 * (beta), as Bouncy Castle's ScaleXPointMap.
 */
public class ScalingPointMap implements EntityMapper {
    protected final ECFieldElement scale;

    public ScalingPointMap(ECFieldElement scale) {
        this.scale = scale;
    }

    @Override
    public ECPoint map(ECPoint point) {
        return point.scaleX(scale);
    }
}
