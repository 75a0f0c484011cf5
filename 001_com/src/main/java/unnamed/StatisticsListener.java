/*
 * Callback that receives statistics: registration of dimension and measure names per component and
 * action, and commits of their values.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public interface StatisticsListener {
    void onCommit(String component, String action, Map<String, String> dimensionValues, Map<String, Double> measureValues);

    void onRegister(String component, String action, Set<String> dimensions, Set<String> measures, boolean enabled);
}
