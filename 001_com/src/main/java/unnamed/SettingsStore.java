/*
 * Returns utilcode's SPUtils for the default preference file or a named one, and keeps no state of
 * its own.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * 按名字取 SharedPreferences（不给名字时为默认文件），即 utilcode 的 SPUtils。
 */
public class SettingsStore {

    public static SPUtils getInstance() {
        return SPUtils.getInstance();
    }

    public static SPUtils getInstance(String name) {
        return SPUtils.getInstance(name);
    }
}
