package unnamed;

import org.fourthline.cling.model.meta.Service;

/**
 * A subscription to one service of the connected renderer for a number of seconds, run by the
 * ControlPoint until it is ended.
 */
public abstract class ControlTask {
    protected final Service service;
    protected final int durationSeconds;
    private volatile boolean ended;

    protected ControlTask(Service service, int durationSeconds) {
        this.service = service;
        this.durationSeconds = durationSeconds;
    }

    public Service getService() {
        return service;
    }

    public boolean isEnded() {
        return ended;
    }

    public void end() {
        ended = true;
    }
}
