package duia.living.sdk.core.view.control;

/**
 * The float-window button: hands the tap to the bar's action.
 */
public class ControlFloatWindowCommand {
    private final ControlAction action;

    public ControlFloatWindowCommand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.showFloatWindow(view);
    }
}
