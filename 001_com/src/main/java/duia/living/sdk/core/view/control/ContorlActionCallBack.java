package duia.living.sdk.core.view.control;

/**
 * What a live or replay control view asks its player to do. The live and replay kits answer it
 * (their LivingControlCallBack and RecordControlCallBack extend it).
 */
public interface ContorlActionCallBack {
    /**
     * The PPT/video stretch picked in the ratio panel: 1 the default layout, 2 fit to the ratio,
     * 3 full screen.
     */
    void onRatio(int ratio);

    /** A tap on the video: true for a double tap (play/pause), false for a single tap. */
    void onClickContorl(boolean isDoubleClick);

    /** The PPT/video switch. */
    void onToggle();

    /** The question button. */
    void onQuiz();

    /** The study-material (data) button. */
    void onData();

    /** Play on in the float window. */
    void showFloatWindow();
}
