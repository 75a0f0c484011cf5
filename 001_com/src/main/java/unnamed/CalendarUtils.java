/*
 * Month-grid calendar helpers. They give the weekday of the 1st, the number of days in a month and
 * how many week rows the month needs. Months are zero-based, as in java.util.Calendar.
 */
package unnamed;

import java.util.Calendar;

/**
 * c日历工具类
 *
 */

public class CalendarUtils {



    /*
    * 一号是星期几
    * */
    public static int getFirstDayWeek(int year,int month){
        Calendar ca = Calendar.getInstance();
        // Calendar.set takes a zero-based month. DAY_OF_WEEK runs from 1 for Sunday to 7 for
        // Saturday.
        ca.set(year, month, 1);
        return ca.get(Calendar.DAY_OF_WEEK);
    }

    /*
    * 一个月多少天
    * */
    public static int getMonthDays(int year,int month){
        // Adding 1 turns the zero-based month into 1–12. Any month outside 0–11 falls through to
        // -1.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Gregorian leap rule: 2024 and 2000 give 29 days, 1900 gives 28.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
        }
        return -1;
    }


    /*
    * 布局需要几行
    * */
    public static int getRowsNum(int dayNums,int firstDayOfWeek){
        // The row counts match a seven-column grid with firstDayOfWeek − 1 empty cells before the
        // 1st. For a Saturday start (7) with 30 days, 6 + 30 = 36 cells, which needs 6 rows.
        int rows = 5;
        if (firstDayOfWeek < 6) {
            if (firstDayOfWeek == 1 && dayNums == 28) {
                rows = 4;
            }
        } else if (firstDayOfWeek == 6) {
            if (dayNums == 31) {
                rows = 6;
            }
        } else if (firstDayOfWeek == 7) {
            if (dayNums >= 30) {
                rows = 6;
            }
        }
        return rows;
    }
}
