/*
 * Turns a Calendar into Chinese labels: a weekday name, and a relative word for today, yesterday
 * or tomorrow. Both are extension functions inside the companion, so callers need the companion's
 * members in scope; weekCN is also exposed as a JVM static.
 */
package unnamed

import java.util.Calendar
import com.evdanix.onlineconfig.api.SystemTimeHelper

class WeekFormatter {
    companion object {
        /**
         * 返回当前日期的"周几“
         */
        @JvmStatic
        fun Calendar.weekCN() = when (get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> {
                "周一"
            }
            Calendar.TUESDAY -> {
                "周二"
            }
            Calendar.WEDNESDAY -> {
                "周三"
            }
            Calendar.THURSDAY -> {
                "周四"
            }
            Calendar.FRIDAY -> {
                "周五"
            }
            Calendar.SATURDAY -> {
                "周六"
            }
            Calendar.SUNDAY -> {
                "周日"
            }
            else -> {
                "周一"
            }
        }

        /**
         * Compares only yyyy-MM-dd strings, so time of day is ignored; tomorrow is
         * SystemTimeHelper's current time plus 86,400,000 ms, e.g. 23:30 today plus 24 hours
         * formats to tomorrow's date.
         */
        private fun isTomorrow(millisecond: Long) =
            DateTimeUtils.getFormatDate(millisecond, "yyyy-MM-dd") ==
                    DateTimeUtils.getFormatDate(SystemTimeHelper.currentTimeMillis() + 86400000L, "yyyy-MM-dd")


        /**
         * Checks today, then yesterday, then tomorrow; any other date yields an empty string.
         */
        fun Calendar.dateStr(): String = when {
            DateTimeUtils.isSameDay(timeInMillis) -> "今天"
            DateTimeUtils.isYestDay(timeInMillis) -> "昨天"
            isTomorrow(timeInMillis) -> "明天"
            else -> ""
        }
    }
}
