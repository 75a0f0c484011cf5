package duia.living.sdk.core.view.control;

/**
 * The reload button of the error view: hands the tap to the bar's action.
 */
public class ControlReloadVideoConmmand {
    private final ControlAction action;

    public ControlReloadVideoConmmand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.reloadVideo(view);
    }
}
