/*
 * Converts an "HH:mm" string into milliseconds since midnight through the companion TimeParser.
 */
package unnamed

class TimeHelper {
    companion object TimeParser {
        /**
         * 获取当前时间从零点开始到该时刻的毫秒数量
         *
         * @param time 该时刻的时间
         * @return 毫秒数
         */
        fun getMillsInDay(time: String?): Long =  time?.run {
                var mills : Long = 0
                val times: List<String> = this.split(":")
                // Example: "08:30" gives 8*3600000 + 30*60000 = 30600000. Parts after the second
                // colon are ignored. Null, a string with no colon or a non-numeric part yields 0.
                if (times.size > 1) {
                    try {
                        val hours: Int = Integer.parseInt(times[0])
                        val minutes: Int = Integer.parseInt(times[1])
                        mills = (hours * 60 * 60 * 1000 + minutes * 60 * 1000).toLong()
                    } catch (e: NumberFormatException) { }
                }
                mills
            } ?: 0
    }
}
