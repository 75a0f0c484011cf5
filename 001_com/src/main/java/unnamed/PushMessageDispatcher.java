/*
 * Turns configuration records of type hr into (key, value) pairs and hands them to a
 * ConfigManager, calling notifyConfigChanged right after each update. sendPairs sends one flat
 * record list, and records flagged as deleted become null values. sendGroups collects each group's
 * (a_5, a) name pair and the pairs from that group's records into one batch; here deletion flags
 * are not applied. sendFlag reads one int setting, with a default chosen by conditionFlagToVal.
 */
package unnamed;

import android.util.Pair;

import com.xiaomi.push.hm;
import com.xiaomi.push.hn;
import com.xiaomi.push.hp;
import com.xiaomi.push.hr;
import com.xiaomi.push.id;
import com.xiaomi.push.ie;

import java.util.ArrayList;
import java.util.List;

public class PushMessageDispatcher {

    /**
     * The fallback passed to getIntValue is 1 for MISC_CONFIG and 0 for every other flag.
     */
    public static int sendFlag(ConfigManager configManager, hm flag) {
        return configManager.getIntValue(flag, conditionFlagToVal(flag));
    }

    private static int conditionFlagToVal(hm flag) {
        int val;
        switch (flag) {
            case MISC_CONFIG:
                val = 1;
                break;
            default:
                val = 0;
                break;
        }
        return val;
    }

    /**
     * 把 {@link hr} 的配置列表转换为键值对
     *
     * @param checkEntit 为 true 时，标记删除的项转换为空值
     */
    private static List<Pair<Integer, Object>> toPairs(List<hr> records, boolean checkEntit) {
        // An input that CollectionUtils treats as empty yields null rather than an empty list;
        // sendGroups checks for this, while sendPairs passes the null on to updateConfigs.
        if (CollectionUtils.isEmpty(records)) return null;
        List<Pair<Integer, Object>> pairs = new ArrayList();

        for (hr record : records) {
            int key = record.a();
            hn vtype = hn.a(record.b());
            // A record whose b() code hn.a cannot map is skipped and adds no entry.
            if (vtype == null) continue;

            // This check comes after the type lookup, so a deleted record of unknown type is
            // dropped instead of becoming (key, null).
            if (checkEntit && record.a_7) {
                pairs.add(new Pair(key, null));
                continue;
            }

            Pair pair;
            switch (vtype) {
                case INT:
                    pair = new Pair(key, record.c());
                    break;
                case LONG:
                    pair = new Pair(key, record.a_5());
                    break;
                case STRING:
                    pair = new Pair(key, record.a_6());
                    break;
                case BOOLEAN:
                    pair = new Pair(key, record.g());
                    break;
                default:
                    pair = null;
            }

            // A type outside the four cases still adds an element, and that element is null rather
            // than a pair.
            pairs.add(pair);
        }

        return pairs;
    }

    public static void sendPairs(ConfigManager configManager, id configs) {
        // Passing true turns records with a_7 set into (key, null) entries.
        configManager.updateConfigs(PushMessageDispatcher.toPairs(configs.a(), true));
        configManager.notifyConfigChanged();
    }

    public static void sendGroups(ConfigManager configManager, ie groups) {
        List<Pair<String, Integer>> namePairs = new ArrayList();
        List<Pair<Integer, Object>> configs = new ArrayList();

        for (hp group : groups.a()) {
            namePairs.add(new Pair(group.a_5(), group.a()));

            List<Pair<Integer, Object>> groupConfigs = PushMessageDispatcher.toPairs(group.a_6, false);
            // Null or empty results for a group are skipped, so configs only gains real entries.
            if (!CollectionUtils.isEmpty(groupConfigs)) configs.addAll(groupConfigs);
        }

        configManager.updateGroupConfigs(namePairs, configs);
        configManager.notifyConfigChanged();
    }
}
