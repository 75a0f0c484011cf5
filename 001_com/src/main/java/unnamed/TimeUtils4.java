package unnamed;

import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * 按服务器时间校正的当前时间，同 SystemTimeHelper。
 */
public class TimeUtils4 extends SystemTimeHelper {
}
