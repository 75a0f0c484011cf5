package unnamed;

import com.evdanix.duiavideomiddle.dao.SQLiteHelper;

/**
 * Brings the video database up to the current schema: opening it through {@link SQLiteHelper}
 * runs the greenDAO open helper's upgrade (DBOpenHelper migrates the lecture table).
 */
public class VideoDbUpdater {

    public static void updataVideoDB() {
        SQLiteHelper.getHelper(AppContextHolder5.context()).getDaoSession();
    }
}
