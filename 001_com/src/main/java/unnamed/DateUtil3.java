/*
 * Static helpers that format and compare times. A millisecond duration becomes an HH:mm:ss string,
 * and timestamps are formatted with SimpleDateFormat patterns in the default time zone. A date
 * string can also be compared with a timestamp in minutes. Every method creates its own
 * SimpleDateFormat, so no formatter state is shared between calls.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil3 {
    /**
     * Pads values under 10 with one leading zero, so 7 becomes "07" while 125 stays "125".
     */
    private static String getTwoLength(final int data) {

        return data < 10 ? "0" + data : "" + data;

    }

    /**
     * Example: 3,725,000 ms gives 3725 seconds, then 62 minutes and 5 seconds, then 1 hour and 2
     * minutes, returning "01:02:05". Hours are not wrapped at 24, and l must not be null.
     */
    public static String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue() / 1000;

        if (second >= 60) {
            minute = second / 60;          //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second));
    }

    public static double diffMinute(String time, Long bTime) throws Exception {
        // 定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        // 得到两个日期
        Date d1 = sdf.parse(time);
        // Formatting bTime and parsing it back drops its milliseconds, so both dates have second
        // precision. For example, a time of 10:05:30 against a bTime of 10:00:00.900 gives 5.5;
        // the result is negative when time is earlier.
        Date d2 = sdf.parse(sdf.format(new Date(bTime)));
        double diff = (d1.getTime() - d2.getTime()) * 1.0 / (60 * 1000);
        return diff;
    }

    public static String getHourAndMin(long time) {
        SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");
        return formatter2.format(new Date(time));
    }

    public static String getTime(long time, String format) {
        SimpleDateFormat formatter2 = new SimpleDateFormat(format);
        return formatter2.format(new Date(time));
    }

    public static String getYearTime(long time, String format) {
        SimpleDateFormat formatter2 = new SimpleDateFormat(format);
        return formatter2.format(new Date(time));
    }

    public static String getYear() {
        return  new SimpleDateFormat("yyyy").format(new Date());
    }

    public static String getNowTime() {
        Date now = new Date();
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowDate = formatter2.format(now);
        return nowDate;
    }

    /**
     * Reads the day of the month from the current date: on the 14th, 14 % 2 is 0 so it returns
     * true, and on the 15th it returns false.
     */
    public static boolean todayIsEvenDay() {
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd");
        String day = formatter2.format(new Date());
        int dayInt = Integer.parseInt(day);
        if (dayInt == 0) {
            return true;
        }
        int result = dayInt % 2;//偶数结果为零，奇数结果为非0
        return result == 0 ? true : false;
    }
}
