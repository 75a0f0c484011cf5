package unnamed;

import com.evdanix.textdown.DownTaskEntity;

/**
 * One CC download task's live state (status, bytes done, bytes in all), registered in
 * DownWrapperRegistry under the task's file name; the download loop reads it into the task.
 */
public class DownWrapper {
    private final DownTaskEntity task;
    private volatile int status;
    private volatile long start;
    private volatile long end;

    public DownWrapper(DownTaskEntity task) {
        this.task = task;
        this.status = task.getStatus();
        this.start = task.getStart();
        this.end = task.getEnd();
    }

    public DownTaskEntity getTask() {
        return task;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /**
     * Writes this state into its task and stores the task when anything changed.
     */
    public void update() {
        if (task.getStatus() != status || task.getStart() != start || task.getEnd() != end) {
            task.setStatus(status);
            task.setStart(start);
            task.setEnd(end);
            DownTaskManager.updateTask(task);
        }
    }
}
