/*
 * Static helpers that format durations, timestamps and dates with SimpleDateFormat, build
 * relative-time labels such as "N minutes ago" in Chinese, and compare calendar days. Each method
 * creates its own formatter, so no formatter state is shared between calls.
 */
package com.evdanix.bang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    private static final long minute =1000*60;
    private static final long hour =1000*60*60;
    private static final long day =1000*60*60*24;
    /**
     * A month is counted as 31 days and a year as 31×12 = 372 days. The L suffix is needed because
     * 1000·60·60·24·31 = 2,678,400,000 exceeds Integer.MAX_VALUE (2,147,483,647); day = 86,400,000
     * still fits in an int.
     */
    private static final long month =1000L*60*60*24*31;
    private static final long year =1000L*60*60*24*31*12;

    public static String getFormatMiniteAndSecString(int second) {
        // For example, 125 seconds gives 2 and 5, formatted as "2分5秒". Minutes are not capped at
        // 60.
        int minute = second / 60;
        int sec = second % 60;

        return String.format("%d分%d秒", minute, sec);
    }

    public static String getFormatMiniteSecString(int secondTotal) {

        // Hours are discarded. For example, 3725 s → 3725 % 3600 = 125 → 2 minutes, 5 seconds →
        // 2'5''.
        int minute = secondTotal % 3600 / 60;

        int second = secondTotal % 60;

        return String.format("%d\'%d\'\'", minute, second);
    }

    public static String getDateTimeString(long getTime, String format) {

        Date getDate = new Date(getTime);
        // The pattern is taken from the caller, with letters interpreted in the device's default
        // locale.
        SimpleDateFormat simpleDateFormate = new SimpleDateFormat(format,
                Locale.getDefault());

        return simpleDateFormate.format(getDate);
    }

    public static String getCurrentTimeStr() {

        Calendar calendar = Calendar.getInstance();
        Date time = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = format.format(time);

        return result;
    }

    /**
     * time is in seconds, not milliseconds; 0 yields an empty string.
     */
    public static String getTimeFormatText(long time) {

        if (time == 0) {
            return "";
        }
        // Each threshold is strict and the first match wins. For example, 90 minutes ago gives
        // diff 5,400,000 ms > hour, so the label is "1小时前". A future time makes diff negative and
        // falls through to "刚刚".
        long diff = new Date().getTime() - time * 1000;

        if (diff > year) {
            return (diff / (year)) + "年前";
        }

        if (diff > month) {
            return (diff / (month)) + "月前";
        }
        if (diff > day) {
            return (diff / (day)) + "天前";
        }

        if (diff > hour) {
            return (diff / (hour)) + "小时前";
        }

        if (diff > (minute)) {
            return (diff / (minute)) + "分钟前";
        }
        return "刚刚";
    }

    public static Long getCurrentSystemTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static String getFormatTimeHHMM(long time) {
        // Lowercase hh is the 12-hour clock with no AM/PM marker, so 14:30 formats as "02:30".
        SimpleDateFormat format = new SimpleDateFormat("hh:mm");
        String dateStr = format.format(new Date(time));
        return dateStr;
    }

    public static String getSecondFormatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String dateStr = format.format(new Date(time));
        return dateStr;// 获取年月日
    }

    public static String getFormatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String dateStr = format.format(new Date(time));
        return dateStr;// 获取年月日
    }

    public static String getFormatTimeHHMM(long time, String format) {
        String format1 = new SimpleDateFormat(format).format(new Date(time));
        return format1;
    }


    public static String getFormatTime(long time, String format) {
        String format1 = new SimpleDateFormat(format).format(new Date(time));
        return format1;
    }

    public static String getThreadFormatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = format.format(new Date(time));
        return dateStr;// 获取年月日
    }

    /**
     * Returns null when serviceDate is null.
     */
    public static String getTimeFormatTextWithService(final Date sourceDate,
                                                      final Date serviceDate) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

        if (serviceDate == null) {
            return null;
        }
        // Anything more than one day older than serviceDate returns the date as yyyy.MM.dd. The
        // year and month checks give the same result as the day check.
        long diff = serviceDate.getTime() - sourceDate.getTime();
        if (diff > year) {
            return format.format(sourceDate);
        }

        if (diff > month) {
            return format.format(sourceDate);
        }
        if (diff > day) {
            return format.format(sourceDate);
        }

        if (diff > hour) {
            return (diff / (hour)) + "小时前";
        }

        if (diff > (minute)) {
            return (diff / (minute)) + "分钟前";
        }
        return "刚刚";

    }

    public static String spliteTime(String longTime) {

        // Removes the "/Date(" prefix and keeps the first 13 characters, which is the width of a
        // millisecond timestamp such as 1500000000000; anything after those 13 characters, like a
        // zone offset, is dropped.
        return longTime.replace("/Date(", "").substring(0, 13).trim();
    }

    public static long StrToLong(String defaultStartDay) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Expects yyyy-MM-dd. On a parse failure, the current time is returned instead of
            // throwing.
            date = dateFormat.parse(defaultStartDay);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date.getTime();
    }

    public static int daysBetween(String smdate, String bdate)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        // Both dates parse to local midnight, and the millisecond gap is divided by 86,400,000.
        // For example, 2020-01-01 to 2020-01-03 gives 2; a later first date gives a negative
        // count.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    public static int daysBetween(Date smdate, Date bdate)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and re-parsing drops the time of day, so 23:59 and 00:01 on the same date
        // give 0 days.
        smdate = sdf.parse(sdf.format(smdate));
        bdate = sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    public static String getFormatTime24(long time) {
        // Shows only the minute and second fields of the timestamp in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        String dateStr = format.format(new Date(time));
        return dateStr;
    }

    public static String getBangTime(long time) {
        String s = "mm:ss";
        // Past an hour, hours are shown as well; formatting in UTC keeps the result a true
        // elapsed duration for spans under a day.
        if (time > 60 * 60 * 1000) {
            // For example, 3,725,000 ms exceeds 3,600,000 and formats as "01:02:05". Exactly
            // 3,600,000 stays mm:ss and shows "00:00".
            s = "HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(s);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateStr = format.format(new Date(time));
        return dateStr;
    }

    public static String getFormatTimeYY(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(new Date(time));
        return dateStr;// 获取年月日
    }
    /**
     * Returns true only when ldate falls on an earlier calendar date than today in the default
     * time zone. The same day or any future day returns false.
     */
    public static boolean IsOverTime(long ldate){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar smdate = Calendar.getInstance();
        smdate.setTime(new Date(ldate));
        // Compares year first, then month, then day of year; each later field is reached only when
        // the earlier fields are equal.
        if(smdate.get(Calendar.YEAR)>calendar.get(Calendar.YEAR)){
            return false;
        }else if(smdate.get(Calendar.YEAR)==calendar.get(Calendar.YEAR)){
            if(smdate.get(Calendar.MONTH)>calendar.get(Calendar.MONTH)){
                return false;
            }else if(smdate.get(Calendar.MONTH)==calendar.get(Calendar.MONTH)){
                if(smdate.get(Calendar.DAY_OF_YEAR)>calendar.get(Calendar.DAY_OF_YEAR)){
                    return false;
                }else if(smdate.get(Calendar.DAY_OF_YEAR)==calendar.get(Calendar.DAY_OF_YEAR)){
                    return false;
                }else if(smdate.get(Calendar.DAY_OF_YEAR)<calendar.get(Calendar.DAY_OF_YEAR)){
                    return true;
                }
            }else if(smdate.get(Calendar.MONTH)<calendar.get(Calendar.MONTH)){
                return true;
            }
        }else if(smdate.get(Calendar.YEAR)<calendar.get(Calendar.YEAR)){
            return true;
        }

        return false;

    }
}
