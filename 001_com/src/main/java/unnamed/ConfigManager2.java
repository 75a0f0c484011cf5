/*
 * Reads config strings by module, group and key, and returns switch maps per module after Context
 * init.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public interface ConfigManager2 {
    String getConfig(String module, String group, String central);

    Map<String, String> getSwitchConfigByGroupName(String module);

    void initConfig(Context context);
}
