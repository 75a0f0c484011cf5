/*
 * Builds a question-type caption and sets it as the view's text: the type name in bold 24sp with
 * color cl_333333, followed by the description wrapped in full-width parentheses. Each setDataSet
 * call starts from a fresh builder and replaces any earlier text.
 */
package duia.living.sdk.core.utils.questionbankview;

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

import duia.living.sdk.R;

/**
 * 题型说明
 */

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

    public void setDataSet(String titleName,String titleDes){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // A null or empty name adds no styled part, so the caption can be just the bracketed
        // description, or empty if both inputs are empty.
        if(!TextUtils.isEmpty(titleName)){
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtil.sp2px(getContext(),24));
            ForegroundColorSpan foregroundColorSpan= new ForegroundColorSpan(getResources().getColor(R.color.cl_333333));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            SpannableString spannableString = new SpannableString(titleName);
            // All three spans cover exactly the name with INCLUSIVE_EXCLUSIVE flags, so text
            // appended after it below does not take on the size, color or bold.
            spannableString.setSpan(absoluteSizeSpan,0,titleName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan,0,titleName.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(styleSpan,0,titleName.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }

        if(!TextUtils.isEmpty(titleDes)){
            // Brackets are added only where missing, checking both ASCII and full-width forms:
            // "单选" becomes "（单选）", while "(单选)" stays as it is. Each end is checked on its own, so
            // "(abc" gets only a closing "）".
            if(!titleDes.startsWith("(") && !titleDes.startsWith("（") ){
                spannableStringBuilder.append("（");
            }

            spannableStringBuilder.append(titleDes);

            if(!titleDes.endsWith(")") && !titleDes.endsWith("）") ){
                spannableStringBuilder.append("）");
            }
        }


        setText(spannableStringBuilder);
    }
}
