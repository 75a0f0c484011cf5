package unnamed;

import com.evdanix.ai_class.entity.CalendarDayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The study calendar's month grid (seven columns, a row per week, Sunday first): blank cells (day 0) up to the
 * weekday of the 1st, then one cell per day of the month, the last cell being the month's last day.
 */
public class CalendarDayHelper {

    /**
     * @param year  e.g. 2021
     * @param month 1-12
     */
    public List<CalendarDayBean> getEmptyCalendarList(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<CalendarDayBean> list = new ArrayList<>(blanks + days);
        for (int i = 0; i < blanks; i++) {
            list.add(new CalendarDayBean(year, month, 0));
        }
        for (int day = 1; day <= days; day++) {
            list.add(new CalendarDayBean(year, month, day));
        }
        return list;
    }
}
