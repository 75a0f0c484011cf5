package unnamed;

/**
 * Searches the network for UPnP devices and runs the subscriptions to a renderer's services. No
 * device discovery runs in this build (no multicast search is sent), so a search finds nothing,
 * and a subscription, which then has no service to follow, ends at once.
 */
public class ControlPoint {

    public void search() {
    }

    public void execute(ControlTask task) {
        task.end();
    }
}
