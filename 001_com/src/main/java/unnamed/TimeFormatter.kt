/*
 * Turns a past timestamp in milliseconds into a short Chinese relative-time label by comparing it
 * with the current clock in whole seconds.
 */
package unnamed

object TimeFormatter {
    fun getDescriptionTime15(formTime: Long): String? {
        val nowTime = System.currentTimeMillis()
        val timeGap = (nowTime - formTime) / 1000 //与现在时间相差秒数
        println("timeGap: $timeGap")
        var timeStr: String? = null
        // Branches run from the longest span down, so the first threshold exceeded wins. For
        // example, a 2-hour gap is 7200 seconds, fails every day check and gives 7200 / 3600 =
        // 2小时前.
        timeStr = if (timeGap > 365 * 24 * 60 * 60) { //1年以上
            "${timeGap / (365 * 24 * 60 * 60)}年前"
        } else if (timeGap > 30 * 24 * 60 * 60) {
            "${timeGap / (30 * 24 * 60 * 60)}个月前"
        } else if (timeGap > 7 * 24 * 60 * 60) {
            "${timeGap / (24 * 60 * 60)}天前"
        } else if (timeGap > 24 * 60 * 60 * 3) {
            "近期"
        } else if (timeGap > 24 * 60 * 60) {
            "${timeGap / (24 * 60 * 60)}天前"
        } else if (timeGap > 60 * 60) {
            "${timeGap / (60 * 60)}小时前"
        } else if (timeGap > 60 * 15) {
            "刚刚"
        } else if (timeGap > 60) { //1分钟-15分钟
            "${timeGap / 60}分钟前"
        } else {
            "${timeGap % 60}秒前"
        }
        return timeStr
    }
}
