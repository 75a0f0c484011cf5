/*
 * Question-body view that stores the raw body in originalTitleBody before handing it to
 * TiikuDataView, both for plain bodies and for fill-in-blank data sets. The answer-change listener
 * setter only forwards to the superclass.
 */
package duia.living.sdk.core.utils.questionbankview;

import android.content.Context;
import android.util.AttributeSet;

import duia.living.sdk.core.model.LivingTitle;
import duia.living.sdk.core.utils.questionbankview.tiankong.TianKongTextView;
import duia.living.sdk.core.utils.questionbankview.tiku_data_view.TiikuDataView;

import java.util.List;

public class QbankTitleBodyTextView extends TiikuDataView {
    
    public QbankTitleBodyTextView(Context context) {
        super(context);
    }

    public QbankTitleBodyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankTitleBodyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void setTitleBody(String titleBody) {
        // Saved before the superclass call, so the unformatted body is already recorded while the
        // superclass handles the text.
        originalTitleBody = titleBody;
        super.setTitleBody(titleBody);
    }

    /**
     * Same order as setTitleBody: the raw body is saved first, then the options, correct answers,
     * user answers, template code and interactive flag go to the superclass unchanged.
     */
    @Override
    public void setTianKongDataSet(CharSequence titleBody,
                                   List<LivingTitle.Option> optionList,
                                   List<LivingTitle.Answer> trueAnwserList,
                                   List<LivingTitle.Answer> userInputAnwserList,
                                   int qbankTemplate,
                                   boolean isInteractive) {
        //原始字符串先赋值
        originalTitleBody = titleBody;
        super.setTianKongDataSet(titleBody,
                optionList,
                trueAnwserList,
                userInputAnwserList,
                qbankTemplate,
                isInteractive);
    }

    @Override
    public void setOnUserAnswerChangeListener(TianKongTextView.OnUserAnswerChangeListener onUserInputAnswerChangeListener){
        super.setOnUserAnswerChangeListener(onUserInputAnswerChangeListener);
    }

}
