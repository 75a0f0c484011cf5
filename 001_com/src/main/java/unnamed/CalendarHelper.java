package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Puts a course reminder into the system calendar (CourseUtils, when a public class is booked): an event on the
 * first calendar of the device with an alert at its start, and removes an earlier event with the same start, title
 * and description. Without the calendar permission, or with no calendar on the device, nothing is written.
 */
public class CalendarHelper {

    public static void addCalendarEvent(Context context, String title, String description, long start, long end) {
        try {
            long calendarId = firstCalendarId(context);
            if (calendarId < 0) return;
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) return;
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void removeCalendarEvent(Context context, long start, String title, String description) {
        try {
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.DTSTART + "=? AND " + CalendarContract.Events.TITLE + "=? AND "
                            + CalendarContract.Events.DESCRIPTION + "=?",
                    new String[]{String.valueOf(start), title, description});
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static long firstCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }
}
