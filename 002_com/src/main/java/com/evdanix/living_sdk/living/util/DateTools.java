/*
 * Turns time values into text: getTime gives the current Unix time in seconds, and getTimeStr
 * formats a count of seconds as a zero-padded clock string.
 */
package com.evdanix.living_sdk.living.util;

import java.util.Date;

public class DateTools {

    public static String getTime(){
        long date = System.currentTimeMillis();
        // The first 10 digits of the 13-digit millisecond count are the whole seconds.
        return String.valueOf(new Date(date).getTime()).substring(0, 10);
    }
    /**
     * 格式化视频时间
     */
    public static String getTimeStr(int second) {
        long MEcond = second / 3600;
        long MMinute = (second - 3600 * MEcond) / 60;
        long MSecond = second - 3600 * MEcond - 60 * MMinute;
        String time;
        String hour;
        String minute;
        String second1;
        hour = MEcond < 10 ? "0" + MEcond : "" + MEcond;
        minute = MMinute < 10 ? "0" + MMinute : "" + MMinute;
        second1 = MSecond < 10 ? "0" + MSecond : "" + MSecond;
        // Hours appear only when nonzero: 3725 gives 01:02:05, while 125 gives 02:05.
        time = MEcond > 0 ? hour + ":" + minute + ":" + second1 : minute + ":" + second1;

        return time;
    }
}
