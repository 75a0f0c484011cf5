/*
 * getInstance lazily creates one shared instance under double-checked locking and calls
 * getSystemTime once when it does; fromTimeString is a static parser that needs no instance.
 */
package unnamed;

import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * 按服务器时间校正的当前时间，同 TimeUtils4；另有投屏进度时间 "HH:MM:SS" 的换算。
 */
public class TimeUtils extends SystemTimeHelper {

    /**
     * Volatile so a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile TimeUtils instance;

    public static TimeUtils getInstance() {
        if (instance == null) {
            synchronized (TimeUtils.class) {
                if (instance == null) {
                    instance = new TimeUtils();
                    getSystemTime();
                }
            }
        }
        return instance;
    }

    /**
     * "H:MM:SS" 或 "H:MM:SS.fff" 换算成秒（小数部分舍去）；格式不对时抛 IllegalArgumentException。
     */
    public static long fromTimeString(String time) {
        String[] parts = time.split(":");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Can't parse time string: " + time);
        }
        long hours = Long.parseLong(parts[0].trim());
        long minutes = Long.parseLong(parts[1].trim());
        // The seconds part may carry a fraction that the cast drops: "1:02:03.75" gives 3600 + 120
        // + 3 = 3723.
        long seconds = (long) Double.parseDouble(parts[2].trim());
        return hours * 3600 + minutes * 60 + seconds;
    }
}
