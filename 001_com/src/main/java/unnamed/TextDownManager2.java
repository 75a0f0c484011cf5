/*
 * Facade for text download tasks (TextDownTaskInfo) over a download-info DAO and a download task
 * manager. Constructing the singleton fills two static fields with the DownInfoDao and
 * TextDownManager instances, and most static and instance methods delegate to those fields.
 * getInstance must therefore run before them, or they dereference null. Two methods are
 * exceptions: addDownTaskInfo fetches both singletons itself, and queryAllDowninginfo returns null
 * while the DAO field is unset.
 */
package unnamed;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.tencent.mars.xlog.Log;

import java.util.List;

public class TextDownManager2 {
    /**
     * Created lazily by getInstance. Until then the static fields below stay null.
     */
    private static TextDownManager2 instance;
    public static TextDownManager taskManager;
    public static DownInfoDao textDownDao;

    public TextDownManager2() {
        textDownDao = DownInfoDao.getInstance();
        taskManager = TextDownManager.getInstance();
    }

    /**
     * Saves the task through the DAO first, then hands it to the task manager. A null argument
     * does nothing.
     */
    public static void addDownTaskInfo(TextDownTaskInfo textDownTaskInfo) {
        if (textDownTaskInfo != null) {
            DownInfoDao.getInstance().save(textDownTaskInfo);
            TextDownManager.getInstance().setDownLoadInfo(textDownTaskInfo);
            Log.e("TextDown", "\u6dfb\u52a0\u4e0b\u8f7dpdf--" + textDownTaskInfo.toString());
        }
    }

    public static TextDownManager2 getInstance() {
        if (instance == null) {
            // Locks on DownInfoDao.class rather than this class, so any other code synchronizing
            // on DownInfoDao.class contends with this creation.
            Class<DownInfoDao> class_ = DownInfoDao.class;
            synchronized (class_) {
                if (instance == null) {
                    instance = new TextDownManager2();
                }
            }
        }
        return instance;
    }

    public static List<TextDownTaskInfo> queryAllDownedinfo() {
        return textDownDao.queryDownedAll();
    }

    /**
     * Returns null, not an empty list, before the singleton has been constructed.
     */
    public static List<TextDownTaskInfo> queryAllDowninginfo() {
        DownInfoDao dao = textDownDao;
        if (dao != null) {
            return dao.queryDowningAll();
        }
        return null;
    }

    public static void update(TextDownTaskInfo textDownTaskInfo) {
        TextDownManager2.textDownDao.update(textDownTaskInfo);
    }

    public static void updateDowninginfos() {
        taskManager.updateDowningInfowithbefore();
    }

    public void OnTaskFinish(TextDownTaskInfo textDownTaskInfo) {
        if (textDownTaskInfo != null) {
            taskManager.onTaskFinish(textDownTaskInfo);
        }
    }

    /**
     * Starts only the first task whose state is 1, then stops. For example, states [2, 1, 1] start
     * the second entry alone. A null list throws.
     */
    public void activityStart(List<TextDownTaskInfo> downingList) {
        for (TextDownTaskInfo info : downingList) {
            if (info.getStateInte() != 1) continue;
            this.clickStart(info);
            break;
        }
    }

    /**
     * True when either the downloading query or the waiting query for classId returns a non-empty
     * list. A null result counts as empty.
     */
    public boolean checkIsHaveDowningInfo(int classId) {
        List<TextDownTaskInfo> downingList = textDownDao.checkIshavaDowningInfoTypeDowning(classId);
        List<TextDownTaskInfo> waitingList = textDownDao.checkIshavaDowningInfoTypeWaiting(classId);
        return downingList != null && downingList.size() > 0 || waitingList != null && waitingList.size() > 0;
    }

    /**
     * State 2 leads to start. Every other state, including 1, leads to pause. So a task in state 2
     * resumes, and one in state 1 is paused.
     */
    public void clickAction(TextDownTaskInfo textDownTaskInfo) {
        if (textDownTaskInfo != null) {
            if (textDownTaskInfo.getStateInte() == 2) {
                this.clickStart(textDownTaskInfo);
            } else {
                this.clickPuase(textDownTaskInfo);
            }
        }
    }

    /**
     * Null or empty lists are never passed on to the task manager.
     */
    public void clickDelete(List<TextDownTaskInfo> list) {
        if (list != null && list.size() > 0) {
            taskManager.onClickDelete(list);
        }
    }

    public void clickPauseAll() {
        taskManager.clickPauseALL();
    }

    /**
     * Variant of clickPauseAll limited to one class id, as is clickStartAll(int) below.
     */
    public void clickPauseAll(int classId) {
        taskManager.clickPauseALL(classId);
    }

    public void clickPuase(TextDownTaskInfo textDownTaskInfo) {
        if (textDownTaskInfo != null) {
            taskManager.pause(textDownTaskInfo);
        }
    }

    public void clickStart(TextDownTaskInfo textDownTaskInfo) {
        if (textDownTaskInfo != null) {
            taskManager.onClickStart(textDownTaskInfo);
        }
    }

    public void clickStartAll() {
        taskManager.clickStartALL();
    }

    public void clickStartAll(int classId) {
        taskManager.clickStartALL(classId);
    }

    public void getAllDownedCourseClasses() {
        textDownDao.queryDownedAll();
    }

    public void onError(TextDownTaskInfo textDownTaskInfo) {
        taskManager.onError(textDownTaskInfo);
    }

    public List<TextDownTaskInfo> queryDownEdbyClassIdAndDowntype(int classId, int downType) {
        return textDownDao.queryDownEdbyClassIdAndDowntype(classId, downType);
    }

    public TextDownTaskInfo queryDowningByFilepath(String filePath) {
        return textDownDao.queryDowningByFilepath(filePath);
    }

    public List<TextDownTaskInfo> queryDowningbyClassIdAndDowntype(int classId, int downType) {
        return textDownDao.queryDowningbyClassIdAndDowntype(downType);
    }

    public List<TextDownTaskInfo> queryDowningbyCourseId(Long courseId, int downType) {
        return textDownDao.queryDowningbyCourseId(courseId, downType);
    }

    /**
     * Stores the flag under "islet234G" in the private "rxdown" preferences. commit writes
     * synchronously before returning.
     */
    public void setLet234Gdown(boolean enabled) {
        AppContextHolder.context().getSharedPreferences("rxdown", 0).edit().putBoolean("islet234G", enabled).commit();
    }
}
