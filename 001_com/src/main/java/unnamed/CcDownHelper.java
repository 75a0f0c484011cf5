package unnamed;

import android.content.Context;

import com.evdanix.textdown.DownTaskEntity;
import com.tencent.mars.xlog.Log;

import java.io.File;

/**
 * The CC courseware downloads (type 20, and 40 with column1 "1"): each task has a DownWrapper in
 * DownWrapperRegistry that the download loop reads. CC's download SDK, which turns a video id into
 * a file, is not in this build, so a started task is reported failed (500).
 */
public class CcDownHelper implements DownTaskHandler {
    private final Context context;

    public CcDownHelper(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        for (DownTaskEntity task : DownTaskManager.getDownTasks().values()) {
            if (task.getDownType() == 20 || (task.getDownType() == 40 && "1".equals(task.getColumn1()))) {
                wrapperOf(task);
            }
        }
    }

    private DownWrapper wrapperOf(DownTaskEntity task) {
        DownWrapper wrapper = DownWrapperRegistry.getDownWrapperMap().get(task.getFileName());
        if (wrapper == null) {
            wrapper = new DownWrapper(task);
            DownWrapperRegistry.getDownWrapperMap().put(task.getFileName(), wrapper);
        }
        return wrapper;
    }

    @Override
    public void addDown(DownTaskEntity task) {
        Log.e("CcDownHelper", "no CC downloader for " + task.getVideoId());
        wrapperOf(task).setStatus(500);
    }

    @Override
    public void delete(DownTaskEntity task) {
        DownWrapperRegistry.getDownWrapperMap().remove(task.getFileName());
        String path = task.getFilePath();
        if (path != null) {
            new File(path).delete();
            if (path.lastIndexOf(".") > 0) {
                FileUtils2.deleteDir(path.substring(0, path.lastIndexOf(".")));
            }
        }
    }

    @Override
    public void changeStatus(DownTaskEntity task, int status) {
        wrapperOf(task).setStatus(status);
        task.setStatus(status);
        DownTaskManager.updateTask(task);
    }

    /**
     * A waiting, running or failed task is paused (300).
     */
    @Override
    public void clickAction(Context context, DownTaskEntity task) {
        int status = task.getStatus();
        if (status == 100 || status == 200 || status == 500) {
            changeStatus(task, 300);
        }
    }
}
