/*
 * Turns "H:mm" text into milliseconds after midnight, so "08:30" gives 30600000. Text without a
 * colon gives 0.
 */
package unnamed

object TimeOfDayUtils {

    fun getMillSecondsInDay(des: String): Long {

        val tian = des.split(":")
        var hour = 0
        var miniue = 0
        if (tian.size > 1) {
            hour = (tian)[0].toInt()
            miniue = tian[1].toInt()
        }
        return (hour * 3600 * 1000 + miniue * 60 * 1000).toLong()
    }
}
