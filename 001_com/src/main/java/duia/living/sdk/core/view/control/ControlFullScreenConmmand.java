package duia.living.sdk.core.view.control;

/**
 * The full-screen button: hands the tap to the bar's action (landscape or back to portrait).
 */
public class ControlFullScreenConmmand {
    private final ControlAction action;

    public ControlFullScreenConmmand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.fullScreen(view);
    }
}
