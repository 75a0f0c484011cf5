/*
 * Registers a courseware file download. It checks the URL and connectivity, clears old files at
 * the target path, stores a TextDownBean record through greenDAO, then queues a matching
 * TextDownTaskInfo with TextDownManager2. The stored bean and the queued task share the same
 * resolved URL and file path. The callback receives the task info only when every step finishes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import org.greenrobot.greendao.AbstractDao;

/**
 * 课件下载任务的创建
 */
public class TextDownloadStarter {

    public static void start2Down(final Context context,
                                  int classId,
                                  int courseId,
                                  int chapterOrderId,
                                  String chapterName,
                                  String title,
                                  String downUrl,
                                  final CoursewareDownloadCallback callBack) {
        // An empty or null URL stops here with a toast, and the callback is not called.
        if (TextUtils.isEmpty(downUrl)) {
            ToastUtils.showLong("文件下载地址错误");
            return;
        }
        try {
        TextDownTaskInfo info = new TextDownTaskInfo();
        info.setDownUrl(CommonUtils2.getFileUrl(downUrl));
        info.setDownType(6);
        // The offline check comes before the success toast and any file or database change, so
        // nothing is recorded without a network.
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            ToastUtils.showShort("暂无网络连接！");
            return;
        }
        info.setStateInte(0);
        ToastUtils.showShort("课件已添加到离线缓存");
        info.setCourseName(title);
        info.setClassId(classId);
        info.setCourseId(courseId);

        // The path depends on classId and courseId; deleting both the plain and encrypted files
        // clears leftovers of an earlier download to the same path.
        String filePath = CacheUtils.dowloadPath(classId + "", 6, 1, courseId);
        FileUtils3.deleteFile(filePath);
        FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(filePath));
        info.setFilepath(filePath);

        AbstractDao textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        TextDownBean bean = new TextDownBean();
        bean.setCourseId((long) courseId);
        bean.setDownState(0);
        bean.setTitle(title);
        bean.setFilepath(filePath);
        bean.setClassname(title+"1");
        bean.setCourseName(title);
        bean.setDownType(6);
        bean.setChapterName(chapterName);
        bean.setDownUrl(CommonUtils2.getFileUrl(downUrl));
        bean.setClassImg("");
        bean.setClasstype(1);
        bean.setChapterOrder(chapterOrderId);
        bean.setMaxReadPageNum(-1);
        bean.setClassId(classId);
        // The row is inserted before the task is queued; if the insert throws, the catch below
        // skips queueing and the callback.
        textDownBeanDao.insert(bean);

        TextDownManager2.getInstance().addDownTaskInfo(info);

        if (callBack != null) {
            callBack.onSuccess(info);
        }
        } catch (Throwable e) {
            // 出错时忽略，不提示
        }
    }
}
