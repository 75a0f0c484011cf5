/*
 * Queues a courseware file for offline download. Each entry point checks the URL and the network,
 * then builds a TextDownTaskInfo for the download manager and a matching TextDownBean row saved
 * through greenDAO. It deletes any earlier file at the target path, hands the task to
 * TextDownManager2 and reports it to the optional callback. start2Down reads its fields from a
 * CourseBean, uses type 0 and copies over saved reading progress; start2Down2 takes the fields and
 * the download type directly and starts with no progress.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.CoursewareRecordBean;
import com.evdanix.ai_class.hepler.CourseWareRecordHelper;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.tool_core.utils.NetworkUtils;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

public class CoursewareDownloader {
    /**
     * Every Throwable is caught and only logged. If a step fails after the first toast, the caller
     * gets no error, and later steps such as the map update, the enqueue and the callback are
     * skipped.
     */
    public static void start2Down(Context context, CourseBean courseBean, String chapName, int chapterNo, String className, String classStander, String cameraFile, int classType, int classId, Map<Long, TextDownBean> downloadMap, CoursewareDownloadCallback downloadCallback) {
        try {
            String fileUrl = courseBean.getPdfUrl();
            // A null or empty PDF address returns here, before any task, file or database change.
            if (TextUtils.isEmpty(fileUrl)) {
                ToastUtils.showLong("文件下载地址错误");
                return;
            }
            TextDownTaskInfo taskInfo = new TextDownTaskInfo();
            taskInfo.setDownUrl(CommonUtils2.getFileUrl(fileUrl));
            taskInfo.setDownType(0);
            // The network check comes after the URL check, so a bad URL is reported even when
            // offline.
            if (!NetWorkUtils.hasNetWorkConection(context)) {
                ToastUtils.showShort("暂无网络连接！");
                return;
            }
            taskInfo.setStateInte(0);
            // This toast appears before the path, file and database work, so it is shown even if
            // one of those steps later throws.
            ToastUtils.showShort("课件已添加到离线缓存");
            taskInfo.setCourseName(courseBean.getCourseName());
            taskInfo.setClassId(classId);
            taskInfo.setCourseId(courseBean.getCourseId());
            // The path is built from class id, type 0, chapter number and course id, so
            // downloading the same course again targets the same location. Both the plain file and
            // its encrypted counterpart are deleted first so no earlier copy is left there.
            String dowloadPath = CacheUtils.dowloadPath(classId + "", 0, chapterNo, courseBean.getCourseId());
            FileUtils3.deleteFile(dowloadPath);
            FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(dowloadPath));
            taskInfo.setFilepath(dowloadPath);

            AbstractDao<TextDownBean, Long> dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            TextDownBean downBean = new TextDownBean();
            downBean.setCourseId(courseBean.getCourseId());
            downBean.setDownState(0);
            downBean.setTitle(courseBean.getCourseName());
            downBean.setFilepath(dowloadPath);
            // The stored class name is the two strings joined with no separator, e.g. "Math" and
            // "A" give "MathA".
            downBean.setClassname(className + classStander);

            downBean.setCourseName(courseBean.getCourseName());
            downBean.setDownType(0);
            downBean.setChapterName(chapName);
            downBean.setDownUrl(CommonUtils2.getFileUrl(fileUrl));
            downBean.setClassImg(cameraFile);
            downBean.setClasstype(classType);
            downBean.setChapterOrder(chapterNo);

            // Progress is looked up by class, course and the current student id, which is narrowed
            // to int.
            CoursewareRecordBean coursewareRecord = CourseWareRecordHelper.getRecordById(classId, courseBean.getCourseId(), ((int) UserInfoHelper.getStudentId()));
            // 下载时加入课件进度记录
            if (coursewareRecord != null) {
                // The saved progress goes into both the max and the last-read page so reading
                // resumes at the saved page; the total page count comes from the same record.
                downBean.setMaxReadPageNum(coursewareRecord.getProgress());
                downBean.setLastReadPageNum(coursewareRecord.getProgress());
                downBean.setTotalPageNum(coursewareRecord.getTotalLenght());
            } else {
                // -1 marks that there is no reading progress; the last-read and total page values
                // keep the bean's defaults.
                downBean.setMaxReadPageNum(-1);
            }

            downBean.setClassId(classId);
            // The row is inserted before the map, the queue and the callback are touched, so an
            // insert failure leaves all three unchanged.
            dao.insert(downBean);
            if (downloadMap != null) {
                // The map is keyed by course id, so a later download of the same course replaces
                // the earlier bean in it.
                downloadMap.put(new Long(courseBean.getCourseId()), downBean);
            }

            TextDownManager2.addDownTaskInfo(taskInfo);
            if (downloadCallback != null) {
                downloadCallback.onSuccess(taskInfo);
            }
            // A second toast is shown only on Wi-Fi. The check uses the application-wide context,
            // not the context that was passed in.
            if (NetworkUtils.isWifiConnected(AppContextHolder5.context())) {
                ToastUtils.showShort("课件已添加到离线缓存");
            }
        } catch (Throwable throwable) {
            Log.e("LG", "文件下载问题" + throwable.getMessage());
        }
    }

    /**
     * Unlike start2Down there is no try/catch here, so exceptions propagate to the caller.
     * downloadType is used for the task, the path and the bean alike.
     */
    public static void start2Down2(Context context, long courseId, String courseName, String fileUrl, String chapName, int chapterNo, String className, String classStander, String cameraFile, int classType, int classId, Map<Long, TextDownBean> downloadMap, int downloadType, CoursewareDownloadCallback downloadCallback) {
        if (TextUtils.isEmpty(fileUrl)) {
            ToastUtils.showLong("文件下载地址错误");
            return;
        }
        TextDownTaskInfo taskInfo = new TextDownTaskInfo();
        taskInfo.setDownUrl(CommonUtils2.getFileUrl(fileUrl));
        taskInfo.setDownType(downloadType);
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            ToastUtils.showShort("暂无网络连接！");
            return;
        }
        taskInfo.setStateInte(0);
        ToastUtils.showShort("课件已添加到离线缓存");
        taskInfo.setCourseName(courseName);
        taskInfo.setClassId(classId);
        taskInfo.setCourseId(courseId);
        String dowloadPath = CacheUtils.dowloadPath(classId + "", downloadType, chapterNo, courseId);
        FileUtils3.deleteFile(dowloadPath);
        FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(dowloadPath));
        taskInfo.setFilepath(dowloadPath);

        AbstractDao<TextDownBean, Long> dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        TextDownBean downBean = new TextDownBean();
        downBean.setCourseId(courseId);
        downBean.setDownState(0);
        downBean.setTitle(courseName);
        downBean.setFilepath(dowloadPath);
        downBean.setClassname(className + classStander);

        downBean.setCourseName(courseName);
        downBean.setDownType(downloadType);
        downBean.setChapterName(chapName);
        downBean.setDownUrl(CommonUtils2.getFileUrl(fileUrl));
        downBean.setClassImg(cameraFile);
        downBean.setClasstype(classType);
        downBean.setChapterOrder(chapterNo);

        // Saved progress is never read here, so every row starts with no reading progress.
        downBean.setMaxReadPageNum(-1);

        downBean.setClassId(classId);
        dao.insert(downBean);
        if (downloadMap != null) {
            // The map is keyed by course id, so an earlier entry for the same course is replaced.
            downloadMap.put(courseId, downBean);
        }

        TextDownManager2.addDownTaskInfo(taskInfo);
        if (downloadCallback != null) {
            downloadCallback.onSuccess(taskInfo);
        }
    }

}
