package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.io.File;
import java.text.DecimalFormat;


/**
 * File-size and time helpers of the video download pages.
 */
public class VideoCacheUtils {

    /** Bytes under a folder, counted recursively ({@link FileUtils2#getFolderSize}). */
    public static long getFolderSize(File file) {
        return FileUtils2.getFolderSize(file);
    }

    /** Bytes of the course folders directly under the video folder (plain files beside them not counted). */
    public static long getCourseFolderSize(File file) {
        long size = 0;
        File[] courses = file == null ? null : file.listFiles();
        if (courses != null) {
            for (File course : courses) {
                if (course.isDirectory()) {
                    size += FileUtils2.getFolderSize(course);
                }
            }
        }
        return size;
    }

    /** A byte count as the download pages show it: "0B", "512B", "1.50K", "20.00M", "1.20G". */
    public static String formatSizeNum(Number bytes) {
        double size = bytes == null ? 0 : bytes.doubleValue();
        if (size <= 0) {
            return "0B";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return (long) size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / 1024 / 1024) + "M";
        }
        return format.format(size / 1024 / 1024 / 1024) + "G";
    }

    /** "h:mm:ss" or "mm:ss" as seconds; any other form gives 0. */
    public static long formatTurnSecond(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.split(":");
        try {
            if (parts.length == 3) {
                return Integer.parseInt(parts[0].trim()) * 3600L + Integer.parseInt(parts[1].trim()) * 60L + Integer.parseInt(parts[2].trim());
            } else if (parts.length == 2) {
                return Integer.parseInt(parts[0].trim()) * 60L + Integer.parseInt(parts[1].trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    /** Whether the screen has room below the window for a navigation bar (real height above the usable one). */
    public static boolean checkNavigationBarShow(Window window) {
        Display display = window.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y > size.y;
    }

    /** Whether the activity's window draws a navigation bar background that is shown. */
    public static boolean isNavigationBarExist(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child.getId() == android.R.id.navigationBarBackground && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
