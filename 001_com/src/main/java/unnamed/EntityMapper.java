/*
 * Extends Bouncy Castle's point map, mapping one curve point to another.
 */
package unnamed;

import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.ECPointMap;

public interface EntityMapper extends ECPointMap
{
    ECPoint map(ECPoint entity);
}
