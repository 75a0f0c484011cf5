/*
 * Builds an invocation of the service's "Play" action with InstanceID and Speed inputs. The
 * shorter constructors default the instance ID to new b(0L) and the speed to "1". Success is only
 * logged at fine level, and the remaining callbacks are left to subclasses.
 */
package unnamed;

import java.util.logging.Logger;

import org.fourthline.cling.model.meta.e;
import org.fourthline.cling.model.types.b;

public abstract class PlayActionCallback extends UpnpActionCallback {

    private static Logger LOGGER = Logger.getLogger(PlayActionCallback.class.getName());

    public PlayActionCallback(e service) {
        this(new b(0L), service, "1");
    }

    public PlayActionCallback(e service, String speed) {
        this(new b(0L), service, speed);
    }

    public PlayActionCallback(b instanceId, e service) {
        this(instanceId, service, "1");
    }

    public PlayActionCallback(b instanceId, e service, String speed) {
        // The action is looked up by name, and both inputs are set on the holder's invocation
        // after the superclass constructor has stored it.
        super(new ActionInvocationHolder<>(service.getAction("Play")));
        getActionInvocation().setInput("InstanceID", instanceId);
        getActionInvocation().setInput("Speed", speed);
    }

    @Override
    public void success(ActionInvocationHolder actionInvocation) {
        LOGGER.fine("Execution successful");
    }

}
