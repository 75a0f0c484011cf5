package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils6 {

    public static String getDateFormatter() {
        Date date = new Date();
        // SimpleDateFormat is not thread-safe, so a new one is built per call; it uses the default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static void main(String[] args) {
        // Prints "00:01:01".
        System.out.println(turnSecondsToTimestring(60 + 1));
    }

    /**
     * Formats seconds as mm:ss, prefixed with HH: only when the hours are not zero.
     *
     * @param time seconds
     * @return the formatted time
     */
    public static String turnSecondsToTimestr(long time) {
        // Example: 3725 gives hh 1, mm 2, ss 5, so "01:02:05"; below 3600 the hours drop out, and
        // 125 gives "02:05".
        long hh = time / (3600);
        long mm = (time - hh * 3600) / 60;
        long ss = time - hh * 3600 - mm * 60;
        String str = "";
        if (hh != 0) {
            str += (hh < 10) ? "" + "0" + hh + ":" : "" + hh + ":";
        }
        str += (mm < 10) ? "0" + mm + ":" : "" + mm + ":";
        str += (ss < 10) ? "0" + ss : "" + ss;
        return str;
    }

    /**
     * Formats seconds as HH:mm:ss.
     *
     * @param time seconds
     * @return the formatted time
     */
    public static String turnSecondsToTimestring(int time) {
        // Hours always appear here, and 100 or more hours print in full, e.g. 360000 gives
        // "100:00:00".
        int hh = time / (3600);
        int mm = (time - hh * 3600) / 60;
        int ss = time - hh * 3600 - mm * 60;
        String str = "";
        str += hh < 10 ? "" + "0" + hh + ":" : "" + hh + ":";
        str += mm < 10 ? "0" + mm + ":" : "" + mm + ":";
        str += ss < 10 ? "0" + ss : "" + ss;
        return str;
    }
}
