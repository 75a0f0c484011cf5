package duia.living.sdk.core.view.control.living;

/**
 * Told by the score remark dialog when it is cancelled, or closed with the remark typed and its
 * length.
 */
public interface LivingScoreDialogCallBack {
    void ScoreCancel();

    void ScoreDialogClose(String content, int length);
}
