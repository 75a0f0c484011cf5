/*
 * A title-body view that scales its text size from a stored font-size preference when it is
 * constructed. It also records the raw body in originalTitleBody before the parent class renders
 * it, both for plain bodies and for fill-in-blank data.
 */
package com.evdanix.qbankbase.view.titleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;
import com.evdanix.qbankbase.view.titleview.tiku_data_view.TiikuDataView;

import java.util.List;

public class QbankTitleBodyTextView extends TiikuDataView {

    public QbankTitleBodyTextView(Context context) {
        super(context);
        fontSize();
    }

    public QbankTitleBodyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fontSize();
    }

    public QbankTitleBodyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fontSize();
    }

    //处理字体
    public void fontSize() {
        // Acts only when the view's tag is "fontSizeVariable". Level 1, the default, keeps the
        // size, level 2 multiplies it by 1.25 and level 3 by 1.5, so 16px becomes 20px or 24px.
        // Each call scales the current size, so calling it again compounds the factor.
        if ("fontSizeVariable".equals(getTag())) {
            int fontSize = SharePreUtil.getIntData(getContext(), "qbank-setting", "QBANK_FONT_SIZE", 1);
            float textSize = getTextSize();
            if (fontSize == 2) {
                textSize =(float) (textSize*1.25);
            } else if (fontSize == 3) {
                textSize = (float) (textSize*1.5);
            }
            // COMPLEX_UNIT_PX matches getTextSize, which returns pixels. Passing sp here would
            // apply the display density a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    //保存原始的题目内容
    @Override
    public void setTitleBody(String titleBody) {
        originalTitleBody = titleBody;
        super.setTitleBody(titleBody);
    }


    @Override
    public void setTianKongDataSet(CharSequence titleBody, List<Title.Option> options, List<Title.Answer> rightAnswers, List<Title.Answer> userAnswers, int template, boolean isSeeJiexi) {
        originalTitleBody = titleBody;
        super.setTianKongDataSet(titleBody, options, rightAnswers, userAnswers, template, isSeeJiexi);
    }

    @Override
    public void setOnUserAnswerChangeListener(TianKongTextView.UserAnswerChangeListener listener) {
        super.setOnUserAnswerChangeListener(listener);
    }
}
