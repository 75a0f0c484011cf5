/*
 * Receives either loaded ads grouped by string key, or an integer error code.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface AdLoadListener {
    void onAdLoaded(Map<String, List<com.huawei.openalliance.ad.inter.data.g>> map);

    void onAdError(int i);
}
