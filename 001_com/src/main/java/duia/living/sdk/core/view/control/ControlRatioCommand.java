package duia.living.sdk.core.view.control;

/**
 * The ratio button: hands the tap to the bar's action (the ratio panel).
 */
public class ControlRatioCommand {
    private final ControlAction action;

    public ControlRatioCommand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.onRatio(view);
    }
}
