package unnamed;

import org.fourthline.cling.model.meta.Service;

/**
 * The subscription to the renderer's AVTransport service (play state, track duration).
 */
public class AvTransportTask extends ControlTask {

    public AvTransportTask(Service service, int durationSeconds) {
        super(service, durationSeconds);
    }
}
