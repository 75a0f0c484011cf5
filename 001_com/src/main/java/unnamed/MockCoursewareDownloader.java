/*
 * Prepares an offline download of a mock-exam PDF courseware: it picks a local file path, stores a
 * TextDownBean row through a greenDAO DAO, records it in the caller's map, queues a
 * TextDownTaskInfo with TextDownManager2 and finally notifies the callback. The two start2Down
 * overloads take the two exam types and run the same steps. dowloadPath builds the target file
 * path and starts creating its directory on a background thread.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.mock.entity.ClassMockExam;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.other.DownCallBack;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.tool_core.net.NetworkWatcher;

import java.io.File;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

public class MockCoursewareDownloader {

    /**
     * Used only to reach the application cache directory when no SD card is found.
     */
    Activity activity;

    public MockCoursewareDownloader(Activity activity) {
        this.activity = activity;
    }

    public static String getFileUrl(String URL) {
        return CommonUtils2.getFileUrl(URL);
    }


    /**
     * The directory is base + s/pdf/maybe/ and the file is courseId.pdf; for example s "12", pdf
     * 2, maybe 1 and courseId 345 give <base>12/2/1/345.pdf. sdCardPath and internalPath are
     * joined directly to s with no separator added.
     */
    public String dowloadPath(String s, int pdf, int maybe, long courseId) {
        String path = "";
        if (FileUtils3.useSdCard) {
            if (TextUtils.isEmpty(FileUtils3.sdCardPath)) {
                path = "";
            } else {
                path = FileUtils3.sdCardPath + s + File.separator + pdf + File.separator + maybe + File.separator;
            }
        } else {
            if (TextUtils.isEmpty(FileUtils3.internalPath)) {
                path = "";
            } else {
                path = FileUtils3.internalPath + s + File.separator + pdf + File.separator + maybe + File.separator;
            }
        }
        // Checked after the first choice, so an empty internalPath replaces the path even when
        // useSdCard is set, using the app folder under Android/data on the SD card or else the
        // cache directory.
        if (TextUtils.isEmpty(FileUtils3.internalPath)) {
            if (FileUtils3.isSDCard()) {
                path = FileUtils3.getSDCardRoot() + File.separator + "Android/data/" + AppContextHolder5.context().getPackageName() + File.separator + s + File.separator + pdf + File.separator + maybe + File.separator;
            } else {
                path = activity.getApplicationContext().getCacheDir() + File.separator + s + File.separator + pdf + File.separator + maybe + File.separator;
            }
        }
        final File dirFile = new File(path);
        // The method returns without waiting for this thread, so the directory can still be
        // missing when the path is handed back.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!dirFile.exists()) {

                    boolean mkdir = dirFile.mkdirs();
                    Log.e("DUIA_", "++mkdirs :" + mkdir);
                }
            }
        });
        thread.start();

        path = path + courseId + ".pdf";
        return path;
    }

    /**
     * The first network check only shows a toast; the NetworkWatcher check is the one that
     * returns. An empty URL is rejected before either network state is acted on.
     */
    public void start2Down(ClassMockExam exam,
                           TextDownBeanDao textDownBeanDao,
                           String className,
                           String courseName,
                           String classImage,
                           int classType,
                           int classId,
                           Map<Long, TextDownBean> textCourseIdMap,
                           TextDownManager2 textDownManager,
                           DownCallBack callBack) {
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showLong("当前网络不可用");
        }
        String pptUrl = exam.getPptUrl();
        if (TextUtils.isEmpty(pptUrl)) {
            ToastUtils.showLong("文件下载地址错误");
            return;
        }
        TextDownTaskInfo downTaskInfo = new TextDownTaskInfo();
        downTaskInfo.setDownUrl(getFileUrl(pptUrl));
        downTaskInfo.setDownType(2);
        NetworkWatcher watcher = NetworkWatcher.getInstance();
        if (watcher.netType == NetworkWatcher.NetType.NONE) {
            ToastUtils.showShort("暂无网络连接！");
            return;
        }
        // State 0 and download type 2 are written to both the task and the bean.
        downTaskInfo.setStateInte(0);
        ToastUtils.showShort("课件已添加到离线缓存");
        downTaskInfo.setCourseName(exam.getName());
        downTaskInfo.setClassId(exam.getClassId());
        downTaskInfo.setCourseId(exam.getId());
        // The class id from the exam, type 2 and sub-folder 1 form the directory, and the exam id
        // names the file.
        String s = dowloadPath(exam.getClassId() + "", 2, 1, exam.getId());
        downTaskInfo.setFilepath(s);
        // When no DAO is passed, the one from the DaoManager session is used.
        AbstractDao finalTextDownBeanDao = textDownBeanDao == null ?
                DaoManager.getInstance().getDaoSession().getTextDownBeanDao() : textDownBeanDao;
        TextDownBean downBean = new TextDownBean();
        downBean.setCourseId(exam.getId());
        downBean.setDownState(0);
        downBean.setTitle(exam.getName());
        downBean.setFilepath(s);
        downBean.setClassname(className + courseName);
        downBean.setCourseName(exam.getName());
        downBean.setDownType(2);
        downBean.setChapterName(exam.getName());
        downBean.setDownUrl(getFileUrl(pptUrl));
        downBean.setClassImg(classImage);
        downBean.setClasstype(classType);
        downBean.setChapterOrder(1);
        downBean.setMaxReadPageNum(-1);
        downBean.setClassId(classId);
        // The row is inserted and put into the map before the task is queued, and the callback
        // runs only after all three.
        finalTextDownBeanDao.insert(downBean);
        textCourseIdMap.put(new Long(exam.getId()), downBean);
        TextDownManager2.addDownTaskInfo(downTaskInfo);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public void start2Down(ClassMockExamsBean exam,
                           TextDownBeanDao textDownBeanDao,
                           String className,
                           String courseName,
                           String classImage,
                           int classType,
                           int classId,
                           Map<Long, TextDownBean> textCourseIdMap,
                           TextDownManager2 textDownManager,
                           DownCallBack callBack) {
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showLong("当前网络不可用");
        }
        String pptUrl = exam.getPptUrl();
        if (TextUtils.isEmpty(pptUrl)) {
            ToastUtils.showLong("文件下载地址错误");
            return;
        }
        TextDownTaskInfo downTaskInfo = new TextDownTaskInfo();
        downTaskInfo.setDownUrl(getFileUrl(pptUrl));
        downTaskInfo.setDownType(2);
        NetworkWatcher watcher = NetworkWatcher.getInstance();
        if (watcher.netType == NetworkWatcher.NetType.NONE) {
            ToastUtils.showShort("暂无网络连接！");
            return;
        }
        downTaskInfo.setStateInte(0);
        ToastUtils.showShort("课件已添加到离线缓存");
        downTaskInfo.setCourseName(exam.getName());
        // Unlike the other overload, the task takes its class id from the classId argument, while
        // the path still uses exam.getClassId().
        downTaskInfo.setClassId(classId);
        downTaskInfo.setCourseId(exam.getId());
        String s = dowloadPath(exam.getClassId() + "", 2, 1, exam.getId());
        downTaskInfo.setFilepath(s);
        AbstractDao finalTextDownBeanDao = textDownBeanDao == null ?
                DaoManager.getInstance().getDaoSession().getTextDownBeanDao() : textDownBeanDao;
        TextDownBean downBean = new TextDownBean();
        downBean.setCourseId(exam.getId());
        downBean.setDownState(0);
        downBean.setTitle(exam.getName());
        downBean.setFilepath(s);
        downBean.setClassname(className + courseName);
        downBean.setCourseName(exam.getName());
        downBean.setDownType(2);
        downBean.setChapterName(exam.getName());
        downBean.setDownUrl(getFileUrl(pptUrl));
        downBean.setClassImg(classImage);
        downBean.setClasstype(classType);
        downBean.setChapterOrder(1);
        downBean.setMaxReadPageNum(-1);
        downBean.setClassId(classId);
        finalTextDownBeanDao.insert(downBean);
        textCourseIdMap.put(new Long(exam.getId()), downBean);
        TextDownManager2.addDownTaskInfo(downTaskInfo);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }
}
