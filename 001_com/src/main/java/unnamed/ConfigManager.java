/*
 * Holds pushed configuration values in a map keyed by int, plus a version per group name. The
 * typed getters return the default when a key is missing or holds another type, so a Boolean
 * stored under a key read with getIntValue yields the default. updateGroupConfigs records each
 * group's version, then applies its value list.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.xiaomi.push.hm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The push online configuration: int keys to values as the server sends them
 * (PushMessageDispatcher), and the version of each configuration group.
 */
public class ConfigManager {
    /**
     * Volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ConfigManager instance;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<String, Integer> groupVersions = new HashMap<>();

    /**
     * One configuration for the process.
     */
    public static ConfigManager getInstance(Context context) {
        // The first check skips locking once created; the second, under the class lock, stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public int getIntValue(hm flag, int defaultValue) {
        // flag.a() supplies the int key, so this reads the same map as the int overload.
        Object value = values.get(flag.a());
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public int getIntValue(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public int getInt(int key, int defaultValue) {
        return getIntValue(key, defaultValue);
    }

    public boolean getBooleanValue(int key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public boolean getBoolean(int key, boolean defaultValue) {
        return getBooleanValue(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public synchronized void updateConfigs(List<Pair<Integer, Object>> configs) {
        if (configs == null) return;
        for (Pair<Integer, Object> config : configs) {
            // A null pair is skipped; a null value deletes the key, so later reads return their
            // defaults.
            if (config == null) continue;
            if (config.second == null) {
                values.remove(config.first);
            } else {
                values.put(config.first, config.second);
            }
        }
    }

    public synchronized void updateGroupConfigs(List<Pair<String, Integer>> groups, List<Pair<Integer, Object>> configs) {
        // A group seen again overwrites its earlier version; groups must not be null, unlike
        // configs, which may be.
        for (Pair<String, Integer> group : groups) {
            groupVersions.put(group.first, group.second);
        }
        // updateConfigs takes the same instance lock again, which Java's reentrant monitors allow.
        updateConfigs(configs);
    }

    /**
     * No listener registers for configuration changes in this build.
     */
    public void notifyConfigChanged() {
    }
}
