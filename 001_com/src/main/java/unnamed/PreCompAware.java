package unnamed;

import org.bouncycastle.math.ec.PreCompInfo;

/**
 * What a curve point keeps precomputed for later multiplications (Bouncy Castle's PreCompInfo); its
 * implementations say what they hold.
 */
public interface PreCompAware extends PreCompInfo {
}
