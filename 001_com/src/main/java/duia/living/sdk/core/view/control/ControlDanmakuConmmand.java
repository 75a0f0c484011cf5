package duia.living.sdk.core.view.control;

/**
 * The danmaku button: hands the tap to the bar's action (danmaku on or off).
 */
public class ControlDanmakuConmmand {
    private final ControlAction action;

    public ControlDanmakuConmmand(ControlAction action) {
        this.action = action;
    }

    public void execute(ControlView view) {
        action.danmaku(view);
    }
}
