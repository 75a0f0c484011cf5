package duia.living.sdk.core.view.control;

/**
 * The PPT/video switch: hands the tap to the bar's action.
 */
public class ControlToggleConmmand {
    private final ControlAction action;

    public ControlToggleConmmand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.toggle(view);
    }
}
