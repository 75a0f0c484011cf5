package duia.living.sdk.core.view.control;

/**
 * The question button: hands the tap to the bar's action.
 */
public class ControlQuizCommand {
    private final ControlAction action;

    public ControlQuizCommand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.onQuiz(view);
    }
}
