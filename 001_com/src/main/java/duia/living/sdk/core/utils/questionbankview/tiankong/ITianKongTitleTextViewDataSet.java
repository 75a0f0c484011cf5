/*
 * Contract for views that show a question body either as plain text through setTitleBody or as a
 * fill-in-blank with options, correct and user answers, a template code and an interactive flag,
 * and that report answer edits to a listener.
 */
package duia.living.sdk.core.utils.questionbankview.tiankong;

import duia.living.sdk.core.model.LivingTitle;

import java.util.List;

public interface ITianKongTitleTextViewDataSet {
    void setTianKongDataSet(CharSequence titleBody,
                            List<LivingTitle.Option> optionList,
                            List<LivingTitle.Answer> trueAnwserList,
                            List<LivingTitle.Answer> userInputAnwserList,
                            int qbankTemplate,
                            boolean isInteractive);
    void setOnUserAnswerChangeListener(TianKongTextView.OnUserAnswerChangeListener onUserInputAnswerChangeListener);
    void setTitleBody(CharSequence titleBody);
}
