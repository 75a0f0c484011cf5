package unnamed;

import com.evdanix.textdown.dao.DaoMaster;
import com.evdanix.textdown.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Holds the one DaoSession of the download database (download tasks, downloaded courseware and textbooks,
 * courseware download tasks); the database is opened on the first getInstance().
 */
public class DaoManager {

    public static final String DB_NAME = "duia_text_down.db";

    private static volatile DaoManager instance;

    private final DaoSession daoSession;

    private DaoManager() {
        Database db = new DaoMaster.OpenHelper(AppContextHolder5.context(), DB_NAME) {
        }.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
