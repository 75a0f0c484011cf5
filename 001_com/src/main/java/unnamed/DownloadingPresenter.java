package unnamed;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;
import com.evdanix.textdown.DownTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds the list of unfinished class downloads from the download manager's tasks. A task is
 * finished at status 400 or 12; video tasks of class arg 3 are not class downloads (the manager's
 * start/pause-all leave them alone too). The teacher-PDF page lists the type 40 tasks, the other
 * pages every other type, as DownloadManager.pauseClassAll splits them.
 */
public class DownloadingPresenter {
    private final DownloadingView view;

    public DownloadingPresenter(DownloadingView view) {
        this.view = view;
    }

    public void getClassDownData(boolean isTeacherPdf) {
        List<DownTaskEntity> tasks = new ArrayList<>();
        for (DownTaskEntity task : DownTaskManager.getDownTasks().values()) {
            if (task == null || task.getStatus() == 400 || task.getStatus() == 12) {
                continue;
            }
            if (task.getDownType() == 99 && task.getClassArg1() == 3) {
                continue;
            }
            if (isTeacherPdf != (task.getDownType() == 40)) {
                continue;
            }
            tasks.add(task);
        }
        // Queue order: the task added first comes first.
        Collections.sort(tasks, new Comparator<DownTaskEntity>() {
            @Override
            public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                long id1 = o1.getId() == null ? 0 : o1.getId();
                long id2 = o2.getId() == null ? 0 : o2.getId();
                return Long.compare(id1, id2);
            }
        });
        List<ClassDowningBean> list = new ArrayList<>();
        for (DownTaskEntity task : tasks) {
            ClassDowningBean bean = new ClassDowningBean();
            bean.setFileName(task.getFileName());
            bean.setStatus(task.getStatus());
            bean.setCourseName(task.getCourseName());
            bean.setChapterName(task.getChapterName());
            bean.setStart(task.getStart());
            bean.setEnd(task.getEnd());
            list.add(bean);
        }
        view.setDataToList(list);
    }
}
