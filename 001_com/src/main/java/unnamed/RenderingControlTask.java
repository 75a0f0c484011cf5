package unnamed;

import org.fourthline.cling.model.meta.Service;

/**
 * The subscription to the renderer's RenderingControl service (volume, mute).
 */
public class RenderingControlTask extends ControlTask {

    public RenderingControlTask(Service service, int durationSeconds) {
        super(service, durationSeconds);
    }
}
