package unnamed;

/**
 * Runs one action invocation on a service and reports how it went; success is called when the
 * device answered without an error.
 */
public abstract class UpnpActionCallback {

    protected final ActionInvocationHolder actionInvocation;

    protected UpnpActionCallback(ActionInvocationHolder actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocationHolder getActionInvocation() {
        return actionInvocation;
    }

    public abstract void success(ActionInvocationHolder invocation);
}
