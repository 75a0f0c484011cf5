package duia.living.sdk.core.view.control.living;

/**
 * Told when the question posts view has finished closing.
 */
public interface LivingQuestionCloseCallBack {
    void QuestionPostsClose();
}
