/*
 * Renders one description string in a TextView as bold, 24sp text in the qbank_daynight_group8
 * color. The three constructors only forward to TextView, and setDataSet builds the styled text
 * and shows it.
 */
package com.evdanix.qbankbase.view.titleview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.qbankbase.R;

public class QbankTiTitleDesTextView extends TextView {

    public QbankTiTitleDesTextView(Context context) {
        super(context);
    }

    public QbankTiTitleDesTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankTiTitleDesTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Builds a new SpannableStringBuilder on each call, so earlier text is replaced. A null or
     * empty titleBody leaves the builder empty and clears the view.
     */
    public void setDataSet(String titleBody, String subTitleExerciseImg) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(titleBody)) {
            AbsoluteSizeSpan bodyFontSize = new AbsoluteSizeSpan(ScreenUtil.sp2px(getContext(), 24));
            ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.qbank_daynight_group8));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            SpannableString bodyContent = new SpannableString(titleBody);
            // Each span covers the whole string, from 0 to its length. INCLUSIVE_EXCLUSIVE makes
            // text inserted at the start take the style, while text appended at the end does not.
            bodyContent.setSpan(bodyFontSize, 0, titleBody.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bodyContent.setSpan(color, 0, titleBody.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bodyContent.setSpan(styleSpan, 0, titleBody.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(bodyContent);
        }
        setText(spannableStringBuilder);
    }
}
