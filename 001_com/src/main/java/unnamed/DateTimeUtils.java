/*
 * Converts between epoch-millisecond timestamps, formatted date strings and "hh:mm"-style text,
 * mostly to build display labels. Most formatting methods funnel into getFormatDate(Date, String),
 * which creates a new SimpleDateFormat on each call in the default locale and zone, so calls share
 * no formatter state. Relative labels compare a timestamp with the current time from
 * SystemTimeHelper through isSameYear, isSameDay and isYestDay, and pick shorter patterns for
 * times in the current year or day. getMorningTime and the day counts built on it use a fixed
 * UTC+8 offset, while the Calendar-based methods follow the default zone. Many parsers fall back
 * to 0 or "" on bad input, but several let number or index exceptions reach the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * All members are static and there are no fields, so each call depends only on its arguments, the
 * default locale and zone, and the current time where it is read.
 */
public class DateTimeUtils {

    /**
     * Splits a second count into hours, minutes and seconds and drops only leading zero units:
     * 3725 gives "1小时2分5秒" and 65 gives "1分5秒". Inner zero units are kept once a larger unit is
     * shown, so 3600 gives "1小时0分0秒".
     */
    public static String convertTimeToString(int second) {
        int hour = second / 3600;
        int minuteTemp = second - hour * 3600;
        int minute = minuteTemp / 60;
        int secondTemp = minuteTemp % 60;
        int sencond = secondTemp;
        if (hour > 0) {
            return hour + "小时" + minute + "分" + sencond + "秒";
        } else if (minute > 0) {
            return minute + "分" + sencond + "秒";
        } else {
            return sencond + "秒";
        }
    }

    /**
     * Produces an "HH:mm:ss" string with each part padded to two digits, so 3725 gives "01:02:05".
     * Hours are not capped, so 360000 gives "100:00:00". Any part at or below zero renders as
     * "00", which makes every negative input "00:00:00".
     */
    public static String convertTimeToString1(int second) {
        int hour = second / 3600;
        int minuteTemp = second - hour * 3600;
        int minute = minuteTemp / 60;
        int secondTemp = minuteTemp % 60;
        int sencond = secondTemp;
        String hourZhengli = hour <= 0 ? "00" : (hour > 0 && hour < 10) ? "0" + hour : hour + "";
        String minuteZhengli = minute <= 0 ? "00" : (minute > 0 && minute < 10) ? "0" + minute : minute + "";
        String secondZhengli = "00";
        if (sencond > 0) {
            if (sencond > 0 && sencond < 10) {
                secondZhengli = "0" + sencond;
            } else {
                secondZhengli = "" + sencond;
            }
        }
        return hourZhengli + ":" + minuteZhengli + ":" + secondZhengli;
    }

    /**
     * Parses in the default zone and returns 0 both when CommonUtils2.checkString rejects the
     * input and when parsing fails, so the caller cannot tell a failure from the epoch itself.
     */
    public static long date2Long(String time, String format) {
        if (!CommonUtils2.checkString(time)) {
            return 0l;
        }
        long diff = 0L;
        try {
            DateFormat df = new SimpleDateFormat(format);
            diff = df.parse(time).getTime();
            return diff;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Parses the same way as date2Long but returns the milliseconds as text. There is no check
     * before parsing, so any failure ends in an empty string.
     */
    public static String date2TimeStamp(String time, String format) {
        try {
            DateFormat df = new SimpleDateFormat(format);
            long timestamp = df.parse(time).getTime();
            return String.valueOf(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The start's date part shrinks as it gets closer to now: time only for today, "MM/dd HH:mm"
     * within this year, and the full date otherwise. The end always shows "HH:mm" alone, so a
     * range that crosses midnight shows only the end's clock time.
     */
    public static String getAIClassList(long start, long end) {
        String des = "";
        if (isSameYear(start)) {
            if (isSameDay(start))
                des = getFormatDate(start, "HH:mm");
            else
                des = getFormatDate(start, "MM/dd HH:mm");
        } else {
            des = getFormatDate(start, "yyyy/MM/dd HH:mm");
        }
        return des + "-" + getFormatDate(end, "HH:mm");
    }

    /**
     * Subtracts calendar years only and ignores month and day, so a birth in December checked nine
     * years and one month later gives 10. A birth after now returns 0. The current year must be
     * read before setTimeInMillis reuses the same Calendar for the birth time.
     */
    public static int getAge(long month) {
        int age = 0;
        Calendar now = Calendar.getInstance();
        if (now.getTimeInMillis() < month)
            return 0; // 当前时间在出生年月之前，岁数为0
        age = now.get(Calendar.YEAR);
        now.setTimeInMillis(month);
        age -= now.get(Calendar.YEAR);
        return age;
    }


    public static Date getCurrDate() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Keeps the calendar day of time and replaces its clock with hhmm, so "08:30" yields 08:30 on
     * that same day in the default zone. A malformed hhmm falls through date2Long to 0.
     */
    public static long getDate(long time, String hhmm) {
        String myTime = getFormatDate(time, "yyyy-MM-dd");
        myTime = myTime + " " + hhmm;
        return date2Long(myTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * Returns an empty prefix for today, so callers can print the time alone. Other days get
     * "MM/dd" or "yyyy/MM/dd" plus two trailing spaces. A time of 0 or less fails isSameYear and
     * gets the full-year pattern.
     */
    public static String getDateClassList(long time) {
        if (isSameYear(time)) {
            if (isSameDay(time)) {
                return "";
            } else {
                return getFormatDate(time, "MM/dd") + "  ";
            }
        } else {
            return getFormatDate(time, "yyyy/MM/dd") + "  ";
        }
    }

    /**
     * Unlike getDateClassList, today returns the given start and end joined by "-", and other days
     * return the date with no trailing spaces.
     */
    public static String getDateClassListNew(long time, String start, String end) {
        if (isSameYear(time)) {
            if (isSameDay(time)) {
                return start + "-" + end;
            } else {
                return getFormatDate(time, "MM/dd");
            }
        } else {
            return getFormatDate(time, "yyyy/MM/dd");
        }
    }

    /**
     * Uses the same today, this-year and other-year choice as getDateStr but adds the clock time.
     * Today still yields an empty string.
     */
    public static String getDateDayHourMinuteFormat(long time) {
        if (isSameYear(time)) {
            if (isSameDay(time)) {
                return "";
            } else {
                return getFormatDate(time, "MM-dd HH:mm") + "  ";
            }
        } else {
            return getFormatDate(time, "yyyy-MM-dd HH:mm") + "  ";
        }
    }

    /**
     * Never blanks today. Within the current year it always uses "MM-dd HH:mm" with two trailing
     * spaces.
     */
    public static String getDateDayHourMinuteFormat2(long time) {
        if (isSameYear(time)) {
            return getFormatDate(time, "MM-dd HH:mm") + "  ";
        } else {
            return getFormatDate(time, "yyyy-MM-dd HH:mm") + "  ";
        }
    }

    /**
     * Its branches and patterns match getDateDayHourMinuteFormat2, so it returns the same text for
     * every input.
     */
    public static String getDateDayHourMinuteFormatOther(long time) {
        if (isSameYear(time)) {
            return getFormatDate(time, "MM-dd HH:mm") + "  ";
        } else {
            return getFormatDate(time, "yyyy-MM-dd HH:mm") + "  ";
        }
    }

    /**
     * Single-letter M and d mean no zero padding, so the fifth of March renders as "3月5日".
     */
    public static String getDateFormatBaoban(long time) {
        if (isSameYear(time)) {
            return getFormatDate(time, "M月d日");
        } else {
            return getFormatDate(time, "yyyy年M月d日");
        }
    }

    public static String getDateStr(long time) {
        if (isSameYear(time)) {
            if (isSameDay(time)) {
                return "";
            } else {
                return getFormatDate(time, "MM-dd") + "  ";
            }
        } else {
            return getFormatDate(time, "yyyy-MM-dd") + "  ";
        }
    }

    /**
     * 获取日期
     * @param time
     * @return
     */
    public static String getDateStr2(long time) {
        if (isSameYear(time)) {
            return getFormatDate(time, "MM-dd") + "  ";
        } else {
            return getFormatDate(time, "yyyy-MM-dd") + "  ";
        }
    }

    public static String getDateStrAI(long time) {
        if (isSameYear(time)) {
            return getFormatDate(time, "MM/dd");
        } else {
            return getFormatDate(time, "yyyy/MM/dd");
        }
    }

    /**
     * Gives the same output as getDateClassList for every input.
     */
    public static String getDateStrVipClass(long time) {
        if (isSameYear(time)) {
            if (isSameDay(time)) {
                return "";
            } else {
                return getFormatDate(time, "MM/dd") + "  ";
            }
        } else {
            return getFormatDate(time, "yyyy/MM/dd") + "  ";
        }
    }

    /**
     * 按指定格式格式化时间戳
     *
     * @param timeStamp
     * @param pattern
     * @return
     */
    public static String getDateTimeString(long timeStamp, String pattern) {
        // Unlike getFormatDate, an invalid pattern is not caught here, so the exception from
        // SimpleDateFormat reaches the caller.
        Date d = new Date(timeStamp);
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 日
     *
     * @return
     */
    public static String getDay() {
        // Returns the two-digit day of month of the time reported by SystemTimeHelper, for example
        // "07".
        return getFormatDate(SystemTimeHelper.currentTimeMillis(), "dd");
    }

    /**
     * Builds two-digit strings from "01" up to dayNum, so 3 gives ["01","02","03"]. A count of
     * zero or less yields an empty list.
     */
    public static List<String> getDayAll(int dayNum) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= dayNum; i++) {
            String str = "";
            if (i < 10) {
                str = "0" + i;
            } else {
                str = i + "";
            }
            list.add(str);
        }
        return list;
    }

    /**
     * Subtracts the current instant, not its midnight, from the UTC+8 midnight of time, and
     * integer division truncates toward zero. So for a time tomorrow checked at 10:00 today in
     * UTC+8, the gap is 14 hours and the result is 0. Days in the past come out negative.
     */
    public static int getDayNum(long time) {
        int day = 0;
        long between = (getMorningTime(time) - SystemTimeHelper.currentTimeMillis());
        day = (int) (between / 1000 / 60 / 60 / 24);
        return day;
    }

    /**
     * Snaps both instants to their UTC+8 midnights first, so the difference is a whole number of
     * days and clock time has no effect. Math.abs makes the argument order irrelevant.
     */
    public static int getDayNum(long returnLong, long currentTime) {
        int day = 0;
        day = Math.abs((int) ((getMorningTime(currentTime) - getMorningTime(returnLong)) / 1000 / 60 / 60 / 24));
        return day;
    }
    /**
     * Signed form of the two-argument getDayNum: positive when currentTime falls on a later UTC+8
     * day than returnLong, and negative when it falls earlier.
     */
    public static int getDayNumReal(long returnLong, long currentTime) {
        return (int) ((getMorningTime(currentTime) - getMorningTime(returnLong)) / 1000 / 60 / 60 / 24);
    }

    /**
     * Non-positive input and any exception both return 0. A real day of month is never 0, so 0
     * marks the failure.
     */
    public static int getDayOfMonth(long time) {
        if (time > 0) {
            try {
                Date date = new Date(time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                return cal.get(Calendar.DAY_OF_MONTH);
            } catch (Exception ex) {
            }
        }
        return 0;
    }

    /**
     * 根据年月获取天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDaysByYearMonth(int year, int month) {
        // Month is 1-based here, unlike getDaysInMonth. Day 1 is set before any field is computed,
        // so today's date (for example the 31st) cannot spill into the next month. Rolling by -1
        // then wraps within the month to its last day without changing the month, so (2024, 2)
        // gives 29.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        int maxDate = cal.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 获取当月天数
     *
     * @param month
     * @param year
     * @return
     */
    public static int getDaysInMonth(int month, int year) {
        // Month is 0-based to match the Calendar constants, and any value outside 0 to 11 throws.
        // February follows the Gregorian leap rule: 2024 and 2000 give 29, while 1900 gives 28.
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month，月份值必须为0到11 之间");
        }

    }

    /**
     * 获取第一天的时间毫秒数。
     *
     * @param month 月
     * @param year  年
     * @return
     */
    public static long getFirstDayMillisecond(int month, int year) {
        // Adds 1 to the 0-based month for the text, so month 0 of 2024 becomes "2024-1-01
        // 00:00:00". The single-digit month still parses under "MM". Midnight is taken in the
        // default zone, and a parse failure leaves 0.
        String time = year + "-" + (month + 1) + "-01 00:00:00";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long times = 0;
        try {
            times = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return times;
    }

    public static String getFormatDate(long birth, String format) {
        return getFormatDate(new Date(birth), format);
    }

    /**
     * The text must hold epoch milliseconds. Null or empty gives "", but non-numeric text throws
     * NumberFormatException from Long.parseLong.
     */
    public static String getFormatDate(String d, String format) {
        if (d == null || d.length() == 0)
            return "";
        else
            return getFormatDate(Long.parseLong(d), format);
    }

    /**
     * Shared formatter that most other methods reach. A null date, a null pattern or a pattern
     * SimpleDateFormat rejects all yield "" rather than an exception.
     */
    public static String getFormatDate(Date d, String format) {
        if (d == null)
            return "";
        if (format == null)
            return "";
        try {
            SimpleDateFormat f = new SimpleDateFormat(format);
            return f.format(d);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Converts "hh:mm" to seconds and accepts either an ASCII colon or a full-width one, checking
     * the ASCII colon first, so "01:30" gives 5400. Text with neither colon returns 0. A missing
     * or non-numeric part also returns 0, after logging.
     */
    public static int getHourMinute(String hourMinute) {
        if (TextUtils.isEmpty(hourMinute))
            return 0;
        String[] time = null;
        if (hourMinute.contains(":")) {
            time = hourMinute.split(":");
        } else if (hourMinute.contains("：")) {
            time = hourMinute.split("：");
        }
        int duration = 0;
        try {
            if (time != null) {
                duration = Integer.valueOf(time[0]) * 60 * 60 + Integer.valueOf(time[1]) * 60;
            }
        } catch (Exception e) {
            Log.e("LG", "时间格式为hh:mm的工具转换异常：" + e.getMessage());
        }
        return duration;
    }

    /**
     * 获取最后一天的时间毫秒数。
     *
     * @param month 月
     * @param year  年
     * @return
     */
    public static long getLastDayMillisecond(int month, int year) {
        // Built like getFirstDayMillisecond but with the month's last day and 23:59:59, so month 1
        // of 2024 becomes "2024-2-29 23:59:59". An out-of-range month throws from getDaysInMonth
        // before parsing starts, and that exception is not caught.
        String time = year + "-" + (month + 1) + "-" + DateTimeUtils.getDaysInMonth(month, year) + " 23:59:59";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long times = 0;
        try {
            times = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return times;
    }

    /**
     * Labels today "今日" and yesterday "昨日", and other days get a Chinese date with or without the
     * year. isSameYear is tested first, so on the first day of a year yesterday fails it and gets
     * "yyyy年MM月dd日" instead of "昨日".
     */
    public static String getLearnRecordDate(long birth) {
        String format = null;
        if (!isSameYear(birth))
            format = "yyyy年MM月dd日";
        else if (!isSameDay(birth)) {
            if (isYestDay(birth)) {
                return "昨日";
            } else {
                format = "MM月dd日";
            }
        } else {
            return "今日";
        }

        return getFormatDate(birth, format);
    }

    public static String getLearnRecordTime(long birth) {
        return getFormatDate(birth, "HH:mm:ss");
    }

    /**
     * 获取时间传走的毫秒数
     *
     * @param string 格式是 12:31
     * @return
     */
    public static long getMillSecondsInDay(String string) {
        // Converts "hh:mm" to milliseconds since midnight, so "12:31" gives 45,060,000. Input
        // without a colon gives 0, but non-numeric parts throw NumberFormatException uncaught. The
        // product is computed in int, so hour values above 596 overflow before widening to long.
        String[] ss = string.split(":");
        int min = 0;
        int ms = 0;
        if (ss.length > 1) {
            min = Integer.parseInt(ss[0]);
            ms = Integer.parseInt(ss[1]);
        }
        return min * 60 * 60 * 1000 + ms * 60 * 1000;
    }

    /**
     * Uses the same parsing as getHourMinute but reads the parts as minutes and seconds, so
     * "02:05" gives 125.
     */
    public static int getMinuteSecond(String hourMinute) {
        if (TextUtils.isEmpty(hourMinute))
            return 0;
        String[] time = null;
        if (hourMinute.contains(":")) {
            time = hourMinute.split(":");
        } else if (hourMinute.contains("：")) {
            time = hourMinute.split("：");
        }
        int duration = 0;
        try {
            if (time != null) {
                duration = Integer.valueOf(time[0]) * 60 + Integer.valueOf(time[1]);
            }
        } catch (Exception e) {
            Log.e("LG", "时间格式为hh:mm的工具转换异常：" + e.getMessage());
        }
        return duration;
    }


    /**
     * Only the part before the colon is used, so "17:30" gives "17分钟". Empty input or a failed
     * parse gives "0分钟".
     */
    public static String getMinuteStr(String hourMinute) {
        if (TextUtils.isEmpty(hourMinute)) {
            return "0分钟";
        }

        String[] time = null;
        if (hourMinute.contains(":")) {
            time = hourMinute.split(":");
        } else if (hourMinute.contains("：")) {
            time = hourMinute.split("：");
        }
        int duration = 0;
        try {
            if (time != null) {
                duration += Integer.valueOf(time[0]);
            }
        } catch (Exception e) {
            Log.e("LG", "时间格式为hh:mm的工具转换异常：" + e.getMessage());
        }
        return duration + "分钟";
    }

    /**
     * 模拟数据
     *
     * @return 01/02 02:23
     */
    public static String getMockData(long time) {
        // Always uses "MM/dd HH:mm" with one trailing space, whatever the year.
        return getFormatDate(time, "MM/dd HH:mm") + " ";
    }

    public static String getMockDataByAI(long time) {
        if (isSameYear(time)) {
            return getFormatDate(time, "MM/dd HH:mm");
        } else {
            return getFormatDate(time, "yyyy/MM/dd HH:mm");
        }
    }


    public static String getMonth() {
        // Returns the two-digit current month; getTimeMonth parses it as the upper bound of its
        // list.
        return getFormatDate(SystemTimeHelper.currentTimeMillis(), "MM");
    }

    public static long getMorningTime(long time) {
        // Works in whole seconds and drops the millisecond remainder.
        long t = time / 1000;
        //东八区当天零点
        long ti = t - (t + 60 * 60 * 8) % (60 * 60 * 24);
        return ti * 1000;
    }

    /**
     * 获取时间传的分钟数
     *
     * @param hourMinute 格式是 12:31
     * @return
     */
    public static String getMyMinuteStr(String hourMinute) {
        // When the text splits into more than two parts, as "1:20:00" does, the first two are read
        // as hours and minutes and give "80分钟". With one or two parts, such as "12:31", only the
        // first is kept and gives "12分钟".
        if (TextUtils.isEmpty(hourMinute)) {
            return "0分钟";
        }

        String[] time = null;
        if (hourMinute.contains(":")) {
            time = hourMinute.split(":");
        } else if (hourMinute.contains("：")) {
            time = hourMinute.split("：");
        }
        int duration = 0;
        try {
            if (time != null) {
                if (time.length > 2)
                    duration = Integer.valueOf(time[0]) * 60 + Integer.valueOf(time[1]);
                else
                    duration = Integer.valueOf(time[0]);
            }
        } catch (Exception e) {
            Log.e("LG", "时间格式为hh:mm的工具转换异常：" + e.getMessage());
        }
        return duration + "分钟";
    }

    /**
     * Maps Calendar's DAY_OF_WEEK in the default zone to Chinese weekday names. Any other value
     * falls to the default branch and returns "".
     */
    public static String getPunchCardWeekDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期日";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            default:
                return "";
        }
    }

    public static String getTimeFormatDate(long birth, String format) {
        return getFormatDate(birth, format);
    }

    /**
     * 获取时间这个月份，如果本月12月，那么只能取到12月份
     *
     * @return
     */
    public static List<String> getTimeMonth() {
        // Lists "01" through the current month, so in March it returns ["01","02","03"].
        List<String> list = new ArrayList<>();
        int curMonth = Integer.valueOf(getMonth());
        for (int i = 1; i <= curMonth; i++) {
            String str = "";
            if (i < 10) {
                str = "0" + i;
            } else {
                str = i + "";
            }
            list.add(str);
        }
        return list;
    }

    /**
     * Always returns the twelve entries "01" to "12", whatever the current month.
     */
    public static List<String> getTimeMonthAll() {
        List<String> list = new ArrayList<>();
        int curMonth = Integer.valueOf(getMonth());
        for (int i = 1; i <= 12; i++) {
            String str = "";
            if (i < 10) {
                str = "0" + i;
            } else {
                str = i + "";
            }
            list.add(str);
        }
        return list;
    }


    public static List<String> getTimeYear() {
        List<String> list = new ArrayList<>();
        // Fixed range from 1960 to 2004 inclusive, 45 entries, independent of the current year.
        for (int i = 1960; i <= 2004; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * 从1960年取到今年加上偏移的年份
     *
     * @return
     */
    public static List<String> getTimeYear(int yearCha) {
        List<String> list = new ArrayList<>();
        // yearCha shifts the upper bound away from the current year, and a negative value ends the
        // list that many years earlier. A bound below 1960 yields an empty list.
        int curYear = Integer.valueOf(getYear()) + yearCha;
        for (int i = 1960; i <= curYear; i++) {
            list.add(i + "");
        }
        return list;
    }

    public static long getTimesmorning() {
        // Gives the start of today in the default zone, with every field below the day zeroed.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // The lenient Calendar accepts hour 24 and normalizes it to 00:00 of the next day, so this
        // returns the exclusive end of today.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static List<String> getTodayYear() {
        List<String> list = new ArrayList<>();
        // Returns the same list as getTimeYear(0).
        int curYear = Integer.valueOf(getYear());
        for (int i = 1960; i <= curYear; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * 以UNIX时间戳为基准格式化日期
     *
     * @param time
     * @param format
     * @return
     */
    public static String getUnixFormatDate(long time, String format) {
        // Treats time as seconds since the epoch and multiplies by 1000, so a value already in
        // milliseconds gets scaled a second time.
        return getFormatDate(time * 1000, format);
    }

    public static String getUnixFormatDate(String time, String format) {
        // Null or empty text gives "", but non-numeric text throws from Long.parseLong.
        if (time == null || time.length() == 0)
            return "";
        else
            return getUnixFormatDate(Long.parseLong(time), format);
    }

    /**
     * 按 时:分 计算两个时间相差的分钟数
     *
     * @param start
     * @param end
     * @return 如 17分钟
     */
    public static String getVideoLength(String start, String end) {
        // Takes the hour and minute differences separately, so borrowing works: "09:50" to "10:05"
        // is 60 - 45 = 15. There is no midnight wrap, so an end earlier than the start gives a
        // negative count. A string without ":" throws ArrayIndexOutOfBoundsException.
        String[] startSp = start.split(":");
        String[] endSp = end.split(":");
        int startS = Integer.valueOf(startSp[0]);
        int startE = Integer.valueOf(startSp[1]);
        int endS = Integer.valueOf(endSp[0]);
        int endE = Integer.valueOf(endSp[1]);
        int m = (endS - startS) * 60;
        int s = endE - startE;

        String myTime = (m + s) + "";

        return myTime + "分钟";
    }

    /**
     * 到期日期，格式 yyyy.MM.dd
     *
     * @param expireTime
     * @return
     */
    public static String getVipQbankclassEndDate(long expireTime) {
        return getFormatDate(expireTime, "yyyy.MM.dd");
    }

    public static String getVipVedioDate(long time) {
        // Gives the same output as getDateStr for every input.
        if (isSameYear(time)) {
            if (isSameDay(time)) {
                return "";
            } else {
                return getFormatDate(time, "MM-dd") + "  ";
            }
        } else {
            return getFormatDate(time, "yyyy-MM-dd") + "  ";
        }
    }

    public static String getVipclassEndDate(long time) {
        if (isSameYear(time)) {
            return getFormatDate(time, "MM.dd");
        }
        return getFormatDate(time, "yyyy.MM.dd");
    }

    public static String getWeekDay(long targetTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(targetTime);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so slot 0 is padding that lets the
        // value index the array directly.
        String[] weeks = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return weeks[week];
    }

    public static String getYear() {
        return getFormatDate(SystemTimeHelper.currentTimeMillis(), "yyyy");
    }

    public static boolean isSameDay(long time) {
        // Compares the "yyyy-MM-dd" strings of time and of SystemTimeHelper's current time in the
        // default zone, so two instants hours apart match only if they fall on the same calendar
        // date.
        String param = getFormatDate(time, "yyyy-MM-dd");
        String now = getFormatDate(SystemTimeHelper.currentTimeMillis(), "yyyy-MM-dd");
        if (param.equals(now))
            return true;
        return false;
    }

    /**
     * Compares two given instants field by field in the default zone and does not read
     * SystemTimeHelper.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time1);
        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time2);

        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR) &&
                calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH) &&
                calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameMonth(long time1, long time2) {
        // Equal "yyyy-MM" strings require the same year as well as the same month, so the same
        // month in different years does not match.
        String param = getFormatDate(time1, "yyyy-MM");
        String now = getFormatDate(time2, "yyyy-MM");
        if (param.equals(now))
            return true;
        return false;
    }

    public static boolean isSameYear(long birth) {
        // Any time at or below 0 returns false, so the epoch never counts as this year and callers
        // fall into their full-date branch.
        if (birth > 0) {
            try {
                Date date = new Date(birth);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                Date time = new Date(SystemTimeHelper.currentTimeMillis());
                Calendar currentCala = Calendar.getInstance();
                currentCala.setTime(time);
                if (cal.get(Calendar.YEAR) == currentCala.get(Calendar.YEAR)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    public static boolean isYestDay(long time) {
        String param = getFormatDate(time, "yyyy-MM-dd");
        time = SystemTimeHelper.currentTimeMillis();
        // Steps back exactly 86,400,000 ms from the current time and compares calendar dates in
        // the default zone.
        time -= 24 * 60 * 60 * 1000;
        String now = getFormatDate(time, "yyyy-MM-dd");
        if (param.equals(now))
            return true;
        return false;
    }

    public static String timeStampDate(long timeStamp, String format) {
        String timeString = null;
        // A null or empty format falls back to "yyyy-MM-dd HH:mm:ss". Unlike getFormatDate, an
        // invalid pattern throws here instead of returning "".
        if (format == null || format.isEmpty())
            format = "yyyy-MM-dd HH:mm:ss";
        DateFormat df = new SimpleDateFormat(format);
        timeString = df.format(new Date(timeStamp));
        return timeString;
    }
}
