package duia.living.sdk.core.view.control;

/**
 * The control bar's back button: hands the tap to the bar's action (leave, close a panel or return to portrait).
 */
public class ControlBackConmmand {
    private final ControlAction action;

    public ControlBackConmmand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.back(view);
    }
}
