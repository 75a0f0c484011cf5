// Stand-in for the LeCloud SDK's UseTimeResult (com.lecloud.test.usetime.UseTimeResult; the SDK's binary is not served here): notes when
// each timed step (by tag) started, for the SDK's timing log.
package com.lecloud.test.usetime;

import java.util.LinkedHashMap;
import java.util.Map;

public class UseTimeResult {

    private static final Map<String, Long> START_TIMES = new LinkedHashMap<>();

    public static synchronized void clear() {
        START_TIMES.clear();
    }

    public static synchronized void startByTag(String tag) {
        START_TIMES.put(tag, System.currentTimeMillis());
    }
}
