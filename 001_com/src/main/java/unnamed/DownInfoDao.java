/*
 * Reads and writes the courseware download tasks through the greenDAO session that DaoManager
 * holds. One lazily built instance is shared, and each call fetches the task DAO again from the
 * current session. Every query narrows on the stored state column: "downed" means state 5 and
 * "downing" means any other state. Callers save or replace a task, update it as it moves through
 * the states, and then list tasks by class, course, download type or file path.
 */
package unnamed;

import com.evdanix.textdown.dao.TextDownTaskInfoDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The courseware / textbook download tasks in the download database (TEXT_DOWN_TASK_INFO). A task's state
 * ({@code stateInte}): 0 waiting, 1 downloading, 2 paused, 3 stopped, 4 failed, 5 downloaded; "downing" tasks are
 * those not yet downloaded.
 */
public class DownInfoDao {

    static final int STATE_WAITING = 0;
    static final int STATE_DOWNLOADING = 1;
    static final int STATE_DOWNLOADED = 5;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownInfoDao instance;

    public static DownInfoDao getInstance() {
        if (instance == null) {
            synchronized (DownInfoDao.class) {
                if (instance == null) {
                    instance = new DownInfoDao();
                }
            }
        }
        return instance;
    }

    /**
     * The DAO is looked up on every call instead of being cached, so each operation uses whatever
     * session DaoManager holds at that moment.
     */
    private TextDownTaskInfoDao dao() {
        return DaoManager.getInstance().getDaoSession().getTextDownTaskInfoDao();
    }

    /**
     * insertOrReplace overwrites the row that has the same key, so saving a task twice leaves a
     * single row.
     */
    public void save(TextDownTaskInfo info) {
        dao().insertOrReplace(info);
    }

    public void update(TextDownTaskInfo info) {
        if (info != null) {
            dao().update(info);
        }
    }

    /**
     * Removes only the database row; the downloaded file is not touched here.
     */
    public void deleteDowninfo(TextDownTaskInfo info) {
        dao().delete(info);
    }

    public List<TextDownTaskInfo> queryDownedAll() {
        return dao().queryBuilder().where(TextDownTaskInfoDao.Properties.StateInte.eq(STATE_DOWNLOADED)).list();
    }

    /**
     * Paused, stopped and failed tasks count as downing here, alongside waiting and downloading
     * ones.
     */
    public List<TextDownTaskInfo> queryDowningAll() {
        return dao().queryBuilder().where(TextDownTaskInfoDao.Properties.StateInte.notEq(STATE_DOWNLOADED)).list();
    }

    public List<TextDownTaskInfo> queryDownEdbyClassIdAndDowntype(int classId, int downType) {
        return dao().queryBuilder().where(TextDownTaskInfoDao.Properties.StateInte.eq(STATE_DOWNLOADED),
                TextDownTaskInfoDao.Properties.ClassId.eq(classId),
                TextDownTaskInfoDao.Properties.DownType.eq(downType)).list();
    }

    /**
     * Despite the name, this filters only by state and download type, with no class condition, so
     * it returns a type's unfinished tasks across all classes.
     */
    public List<TextDownTaskInfo> queryDowningbyClassIdAndDowntype(int downType) {
        return dao().queryBuilder().where(TextDownTaskInfoDao.Properties.StateInte.notEq(STATE_DOWNLOADED),
                TextDownTaskInfoDao.Properties.DownType.eq(downType)).list();
    }

    public List<TextDownTaskInfo> queryDowningbyCourseId(Long courseId, int downType) {
        return dao().queryBuilder().where(TextDownTaskInfoDao.Properties.StateInte.notEq(STATE_DOWNLOADED),
                TextDownTaskInfoDao.Properties.CourseId.eq(courseId),
                TextDownTaskInfoDao.Properties.DownType.eq(downType)).list();
    }

    public List<TextDownTaskInfo> queryDowningbyCourseIdandClassId(int classId, long courseId, int downType) {
        return dao().queryBuilder().where(TextDownTaskInfoDao.Properties.StateInte.notEq(STATE_DOWNLOADED),
                TextDownTaskInfoDao.Properties.ClassId.eq(classId),
                TextDownTaskInfoDao.Properties.CourseId.eq(courseId),
                TextDownTaskInfoDao.Properties.DownType.eq(downType)).list();
    }

    /**
     * Matches the path in any state, finished ones included, and returns the first row found, or
     * null when none match.
     */
    public TextDownTaskInfo queryDowningByFilepath(String filePath) {
        List<TextDownTaskInfo> list = dao().queryBuilder()
                .where(TextDownTaskInfoDao.Properties.Filepath.eq(filePath)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<TextDownTaskInfo> checkIshavaDowningInfoTypeDowning(int classId) {
        return byClassAndState(classId, STATE_DOWNLOADING);
    }

    public List<TextDownTaskInfo> checkIshavaDowningInfoTypeWaiting(int classId) {
        return byClassAndState(classId, STATE_WAITING);
    }

    /**
     * Serves both checkIshava methods; an empty list tells the caller the class has no task in
     * that state.
     */
    private List<TextDownTaskInfo> byClassAndState(int classId, int state) {
        QueryBuilder<TextDownTaskInfo> qb = dao().queryBuilder();
        return qb.where(TextDownTaskInfoDao.Properties.ClassId.eq(classId),
                TextDownTaskInfoDao.Properties.StateInte.eq(state)).list();
    }
}
