/*
 * Formats a millisecond duration as zero-padded MM:SS, or as HH:MM:SS once it reaches one hour.
 */
package com.evdanix.duiba.base_core.util

class TimeUtil {
    fun formatHH_mm_ssBysss(ms: Long): String {
        val dd = 1000 * 60 * 60 * 24
        val hh = 1000 * 60 * 60
        val mi = 1000 * 60
        var hourStr: String
        var minuteStr: String
        var secondStr: String
        val day = ms / dd
        // Whole days are removed first, so hour stays within 0..23; 3,725,000 ms gives 1 h 2 min 5
        // s, shown as "01:02:05".
        var hour = (ms - day * dd) / hh
        var minute = (ms - day * dd - hour * hh) / mi
        var second = (ms - day * dd - hour * hh - minute * mi) / 1000
        minuteStr = if (minute < 10) {
            "0$minute"
        } else {
            "$minute"
        }
        secondStr = if (second < 10) {
            "0$second"
        } else {
            "$second"
        }
        // Below 3,600,000 ms the hour field is left out, e.g. 65,000 ms gives "01:05".
        if (ms >= 1000 * 60 * 60) {
            hourStr = if (hour < 10) {
                "0$hour"
            } else {
                "$hour"
            }
            return "$hourStr:$minuteStr:$secondStr"
        }
        return "$minuteStr:$secondStr"
    }

}
