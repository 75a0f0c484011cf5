package unnamed

import com.evdanix.onlineconfig.api.SystemTimeHelper

/**
 * Time texts of the question bank (answer timer, voice player, report times) and the
 * server-corrected clock the mock-exam end time is compared with.
 */
object QbankTimeUtils {

    private fun two(n: Long) = if (n < 10) "0$n" else n.toString()

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on or when showHour is set. */
    @JvmStatic
    fun secToTime(sec: Long?, showHour: Boolean): String {
        val total = if (sec == null || sec < 0) 0L else sec
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0 || showHour) "${two(hours)}:${two(minutes)}:${two(seconds)}"
        else "${two(minutes)}:${two(seconds)}"
    }

    @JvmStatic
    fun secToTime(sec: Int, showHour: Boolean): String = secToTime(sec.toLong(), showHour)

    /**
     * What is left of a recording while it plays, as "mm:ss": its length in milliseconds less the seconds
     * played (never below 0).
     */
    @JvmStatic
    fun millisToTime(totalMillis: Long, playedSec: Int): String = secToTime(Math.max(0L, totalMillis / 1000 - playedSec), false)

    /** A time used, in seconds, as minutes and seconds, e.g. 83 gives "1分23秒". */
    @JvmStatic
    fun parseToMS(sec: Long): String {
        val total = if (sec < 0) 0L else sec
        val minutes = total / 60
        val seconds = total % 60
        return if (minutes > 0) "${minutes}分${seconds}秒" else "${seconds}秒"
    }

    @JvmStatic
    fun parseToMS(sec: Int): String = parseToMS(sec.toLong())

    /** Now, by the server-corrected clock, in milliseconds. */
    @JvmStatic
    fun getCorrectionTimeToLong(): Long = SystemTimeHelper.currentTimeMillis()
}
