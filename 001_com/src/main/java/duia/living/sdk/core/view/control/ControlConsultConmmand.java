package duia.living.sdk.core.view.control;

/**
 * The consult button: hands the tap to the bar's action.
 */
public class ControlConsultConmmand {
    private final ControlAction action;

    public ControlConsultConmmand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.consult(view);
    }
}
