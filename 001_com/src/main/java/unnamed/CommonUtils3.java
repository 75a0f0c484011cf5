package unnamed;

import java.io.File;


/**
 * File-size and time helpers of the video download pages.
 */
public class CommonUtils3 {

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
}
