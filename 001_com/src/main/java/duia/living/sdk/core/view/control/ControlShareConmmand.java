package duia.living.sdk.core.view.control;

/**
 * The share button: hands the tap to the bar's action (the share panel or the app's share).
 */
public class ControlShareConmmand {
    private final ControlAction action;

    public ControlShareConmmand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.share(view);
    }
}
