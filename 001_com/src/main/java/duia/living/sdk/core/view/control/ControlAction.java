package duia.living.sdk.core.view.control;

/**
 * What a tap on the live or replay control bar does (LivingControlAction, RecordControlAction):
 * the actions both bars share, each given the control view it was tapped on. The shared commands
 * of this package hand their tap to it.
 */
public interface ControlAction {
    void back(ControlView view);

    void fullScreen(ControlView view);

    void toggle(ControlView view);

    void danmaku(ControlView view);

    void share(ControlView view);

    void onQuiz(ControlView view);

    void onRatio(ControlView view);

    void reloadVideo(ControlView view);

    void consult(ControlView view);

    void showFloatWindow(ControlView view);
}
