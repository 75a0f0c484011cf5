/*
 * Keeps a static in-memory registry of download task entities, keyed by file name, plus a map from
 * class ID to the file names of that class's tasks. Both are mirrored in a greenDAO table. init()
 * loads the maps from the database only when the task map is empty, then checkData() drops tasks
 * in status 400 or 12 whose file is gone, both from the database and from DownloadInfoCache or
 * DownWrapperRegistry. addDown persists a new entity, registers it in both maps and calls
 * DownloadManager's loop. The updateTask overloads write changes to the database and put the
 * entities back in the task map.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdanix.downtool.duia.entity.DownloadInfo;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.AbstractDao;

public class DownTaskManager {
    //class id -> file names
    private static Map<String, List<String>> classTasks = new ConcurrentHashMap<>();
    private static Map<String, DownTaskEntity> downTasks = new ConcurrentHashMap<>();

    /**
     * Duplicates are not checked, so registering the same task twice lists its file name twice.
     * The per-class lists are plain ArrayLists held inside the concurrent map.
     */
    private static void addClassTasks(DownTaskEntity task) {
        if (classTasks == null) {
            classTasks = new ConcurrentHashMap<>();
        }
        //随堂测 不加入此列表
        if (!TextUtils.isEmpty(task.getClassID()) && task.getClassArg1() != 3) {
            List<String> list = classTasks.get(task.getClassID());
            if (list == null) {
                list = new ArrayList<>();
                classTasks.put(task.getClassID(), list);
            }
            list.add(task.getFileName());
        }

    }

    /**
     * Returns false only for a null entity. The row id returned by insertOrReplace is set on the
     * entity before it enters the maps and before the download loop runs.
     */
    public static boolean addDown(DownTaskEntity downTaskEntity) {
        if (downTaskEntity == null) {
            Log.e("DuiaDownData", "添加下载失败，下载内容为空");
            return false;
        }
        long downId = insertInfo2db(downTaskEntity);
        downTaskEntity.setId(downId);
        addDownTasks(downTaskEntity);
        addClassTasks(downTaskEntity);
        DownloadManager.getInstance().loop();
        return true;
    }

    private static void addDownTasks(DownTaskEntity task) {
        if (downTasks == null) {
            downTasks = new ConcurrentHashMap<>();
        }
        // A later task with the same file name replaces the earlier entry here, while its class
        // list still gains another copy of the name.
        downTasks.put(task.getFileName(), task);
    }


    //校验数据的一致性
    public static void checkData() {
        // The explicit iterator lets entries be removed from the map while it is being walked.
        Iterator<Map.Entry<String, DownTaskEntity>> iterator = downTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DownTaskEntity> item = (Map.Entry<String, DownTaskEntity>) iterator.next();
            String taskName = item.getKey();
            DownTaskEntity task = item.getValue();
            if (taskName == null || task == null) {
                iterator.remove();
                continue;
            } else if (task.getStatus() != 400 && task.getStatus() != 12) {
                continue;
            }
            File file = null;
            String filePath = task.getFilePath();
            // For type 10, or type 40 with column1 "2", the stored path is checked first, then the
            // same path with "_finish" appended if the first is missing.
            if (task.getDownType() == 10 || (task.getDownType() == 40 && "2".equals(task.getColumn1()))) {
                file = new File(filePath);
                if (!file.exists()) {
                    file = new File(filePath + "_finish");
                }
            } else if ((task.getDownType() == 20)
                    ||
                    (task.getDownType() == 40 && "1".equals(task.getColumn1()))) {
                // For type 20, or type 40 with column1 "1", the last extension is cut off, e.g.
                // "/d/lesson.zip" becomes "/d/lesson".
                String path = filePath.substring(0, filePath.lastIndexOf("."));
                file = new File(path);
            } else if (task.getStatus() == 400 && task.getDownType() == 99) {
                file = new File(task.getFilePath());
            }


            // A task is pruned only when a candidate file was chosen and that file does not exist.
            if (file != null && !file.exists() && task.getFileName() != null) {
                iterator.remove();
                List<String> classNames = task.getClassID() == null ? null : classTasks.get(task.getClassID());
                if (classNames != null) {
                    // removeAll with a singleton list removes every copy of the name, including
                    // duplicates added by addClassTasks.
                    classNames.removeAll(Collections.singletonList(task.getFileName()));
                }
                remove2db(taskName);

                // Repeats the type split above to drop the matching entry from whichever in-memory
                // cache holds that kind of task.
                if ((task.getDownType() == 10)
                        ||
                        ((task.getDownType() == 40 && "2".equals(task.getColumn1())))) {
                    if (DownloadInfoCache.getDownInfoMap() != null && DownloadInfoCache.getDownInfoMap().containsKey(task.getFileName())) {
                        DownloadInfoCache.getDownInfoMap().remove(task.getFileName());
                    }
                } else if ((task.getDownType() == 20)
                        ||
                        ((task.getDownType() == 40 && "1".equals(task.getColumn1())))) {
                    if (DownWrapperRegistry.getDownWrapperMap() != null && DownWrapperRegistry.getDownWrapperMap().containsKey(task.getFileName())) {
                        DownWrapperRegistry.getDownWrapperMap().remove(task.getFileName());
                    }
                }
                Log.e("DUIA_DOWN:", "item is delete:" + task.toString());
            }

        }


    }

    /**
     * Returns the live shared map, so changes made through it change the registry.
     */
    public static Map<String, List<String>> getClassTasks() {
        return classTasks;
    }

    public static DownTaskEntity getDownEntity(String filename) {
        return downTasks.get(filename);
    }

    /**
     * Scans the values for a matching file name. Returns null for an empty name, an empty registry
     * or no match.
     */
    public static DownTaskEntity getDownTask(DownloadInfo downInfo) {
        String taskName = downInfo.getFileName();
        if (TextUtils.isEmpty(taskName) || downTasks.values().isEmpty()) {
            return null;
        }
        for (DownTaskEntity task : downTasks.values()) {
            if (taskName.equals(task.getFileName())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns the live shared map, not a copy.
     */
    public static Map<String, DownTaskEntity> getDownTasks() {
        return downTasks;
    }


    public static void init() {
        if (downTasks == null) {
            downTasks = new ConcurrentHashMap<>();
        }
        if (classTasks == null) {
            classTasks = new ConcurrentHashMap<>();
        }

        // Loading comes before checking so that checkData sees the tasks read from the database.
        initData();
        checkData();
    }

    private static void initData() {
        // Skipping when already populated keeps a repeated init from adding the same file names to
        // the class lists again.
        if (downTasks.size() > 0) {
            return;
        }
        List<DownTaskEntity> list = DaoManager.getInstance().getDaoSession().getDownTaskEntityDao().loadAll();
        if (list != null) {
            for (DownTaskEntity task : list) {
                // Rows without a file name that passes checkString are left out of both maps.
                if (task != null && CommonUtils2.checkString(task.getFileName())) {
                    addDownTasks(task);
                    addClassTasks(task);
                }
            }
        }
        // Runs only when the database was actually loaded, even if it held no rows.
        DownloadTools.getTools().initData();
    }

    private static long insertInfo2db(DownTaskEntity task) {
        return DaoManager.getInstance().getDaoSession().getDownTaskEntityDao().insertOrReplace(task);
    }

    /**
     * Deletes every row whose file name equals key, without detaching entities already loaded in
     * the DAO session.
     */
    public static void remove2db(String key) {
        DaoManager.getInstance().getDaoSession().getDownTaskEntityDao().queryBuilder().where(DownTaskEntityDao.Properties.FileName.eq(key)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Writes all in-memory tasks in a single transaction. Nothing happens when the registry is
     * empty.
     */
    public static void saveData() {
        if (!downTasks.values().isEmpty()) {
            DaoManager.getInstance().getDaoSession().getDownTaskEntityDao().insertOrReplaceInTx(downTasks.values());
        }
    }

    public static void updateTask(DownloadInfo downInfo) {
        Log.e("DuiaDownData", "-----updateTask " + downInfo);
        String taskName = downInfo.getFileName();
        if (TextUtils.isEmpty(taskName) || downTasks.values().isEmpty()) {
            return;
        }
        // Copies status, start and end onto the first entity with that file name and updates its
        // row. If none matches, nothing changes.
        for (DownTaskEntity task : downTasks.values()) {
            if (taskName.equals(task.getFileName())) {
                task.setStatus(downInfo.getStatus());
                task.setStart(downInfo.getStart());
                task.setEnd(downInfo.getEnd());
                DaoManager.getInstance().getDaoSession().getDownTaskEntityDao().update(task);
                break;
            }
        }
    }

    public static void updateTask(DownTaskEntity task) {
        final AbstractDao<DownTaskEntity, Long> dao = DaoManager.getInstance().getDaoSession().getDownTaskEntityDao();
        // An id of 0 is resolved from the first stored row with the same downType, classID and
        // courseId. If no row matches, the method returns without writing anything.
        if (task.getId() == 0) {
            List<DownTaskEntity> list = dao.queryBuilder().where(DownTaskEntityDao.Properties.DownType.eq(task.getDownType()),
                    DownTaskEntityDao.Properties.ClassID.eq(task.getClassID()),
                    DownTaskEntityDao.Properties.CourseId.eq(task.getCourseId())).list();
            if (!CommonUtils2.checkList(list)) {
                return;
            }
            DownTaskEntity entity = list.get(0);
            task.setId(entity.getId());

        } else {
            // For a nonzero id the update happens only if a row with that id already exists.
            DownTaskEntity entity = dao.load(task.getId());
            if (entity == null) {
                return;
            }
        }
        dao.update(task);
        downTasks.put(task.getFileName(), task);
    }


    /**
     * All rows are updated in one transaction, then each entity replaces the map entry under its
     * file name.
     */
    public static void updateTask(@NonNull List<DownTaskEntity> tasks) {
        final AbstractDao<DownTaskEntity, Long> dao = DaoManager.getInstance().getDaoSession().getDownTaskEntityDao();
        dao.updateInTx(tasks);
        for (DownTaskEntity t : tasks) {
            downTasks.put(t.getFileName(), t);
        }
    }
}
