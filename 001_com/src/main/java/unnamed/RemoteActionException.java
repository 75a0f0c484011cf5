/*
 * Extends ActionInvocationHolder by adding the RemoteClientInfo of the calling client; each
 * constructor passes its other arguments to a matching superclass constructor.
 */
package unnamed;

import org.fourthline.cling.model.action.ActionException;

public class RemoteActionException extends ActionInvocationHolder {

    /**
     * Final and assigned by every constructor; it holds whatever the caller passes, including
     * null.
     */
    protected final RemoteClientInfo remoteClientInfo;

    public RemoteActionException(ActionException cause, RemoteClientInfo remoteClientInfo) {
        super(cause);
        this.remoteClientInfo = remoteClientInfo;
    }

    public RemoteActionException(org.fourthline.cling.model.meta.a actionInvocation, RemoteClientInfo remoteClientInfo) {
        super(actionInvocation);
        this.remoteClientInfo = remoteClientInfo;
    }

    public RemoteActionException(org.fourthline.cling.model.meta.a actionInvocation,
                                 ActionArgument[] inputSnapshot,
                                 ActionArgument[] outputSnapshot, RemoteClientInfo remoteClientInfo) {
        // The fourth superclass argument is always null in this constructor.
        super(actionInvocation, inputSnapshot, outputSnapshot, null);
        this.remoteClientInfo = remoteClientInfo;
    }

    public RemoteClientInfo getRemoteClientInfo() {
        return remoteClientInfo;
    }

}
