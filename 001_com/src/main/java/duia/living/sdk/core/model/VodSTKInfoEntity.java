package duia.living.sdk.core.model;

import java.util.Map;

/**
 * A replay quiz's results, as the server answers a submitted answer: how many answered, and how
 * many chose each option (keyed by the option's place, "0" for the first).
 */
public class VodSTKInfoEntity {

    private int count;
    private Map<String, Integer> optionsInfo;

    public int getCount() {
        return count;
    }

    public Map<String, Integer> getOptionsInfo() {
        return optionsInfo;
    }
}
