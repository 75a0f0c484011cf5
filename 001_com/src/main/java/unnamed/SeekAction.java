/*
 * Builds a UPnP Seek action invocation on the given service, filling the InstanceID, Unit and
 * Target inputs, and only logs on success.
 */
package unnamed;

import java.util.logging.Logger;

import org.fourthline.cling.support.model.SeekMode;

/**
 * Moves the playhead (seek) to a different location within the track.
 * The target is specified according to the seek mode.
 */
public abstract class SeekAction extends UpnpActionCallback {
    private static Logger logger = Logger.getLogger(SeekAction.class.getName());

    public SeekAction(org.fourthline.cling.model.meta.e service, String target) {
        // Defaults the instance id to a b built from 0L and the unit to SeekMode.REL_TIME; the
        // other shorter constructors fill a missing argument the same way.
        this(new org.fourthline.cling.model.types.b(0L), service, SeekMode.REL_TIME, target);
    }

    public SeekAction(org.fourthline.cling.model.meta.e service, SeekMode m, String target) {
        this(new org.fourthline.cling.model.types.b(0L), service, m, target);
    }

    public SeekAction(org.fourthline.cling.model.types.b instanceId, org.fourthline.cling.model.meta.e service, String target) {
        this(instanceId, service, SeekMode.REL_TIME, target);
    }

    public SeekAction(org.fourthline.cling.model.types.b instanceId, org.fourthline.cling.model.meta.e service, SeekMode m, String target) {
        super(new ActionInvocationHolder(service.getAction("Seek")));
        getActionInvocation().setInput("InstanceID", instanceId);
        // The unit input is the enum constant's name, e.g. REL_TIME.
        getActionInvocation().setInput("Unit", m.name());
        getActionInvocation().setInput("Target", target);
    }

    @Override
    public void success(ActionInvocationHolder invocation) {
        logger.fine("Execution successful");
    }
}
