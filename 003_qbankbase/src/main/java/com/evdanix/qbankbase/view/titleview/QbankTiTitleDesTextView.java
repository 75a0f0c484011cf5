/*
 * Builds one styled line from a heading and a note: the heading is shown bold, at 24sp and in the
 * qbank_daynight_group8 colour, and the note follows in the view's own style inside parentheses.
 * Either part may be null or empty and is then left out; with both empty the view is set to empty
 * text.
 */
package com.evdanix.qbankbase.view.titleview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.qbankbase.R;

/**
 * 显示标题和描述的TextView
 */
public class QbankTiTitleDesTextView extends TextView {
    public QbankTiTitleDesTextView(Context context)
    {
        super(context);
    }

    public QbankTiTitleDesTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QbankTiTitleDesTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置数据
     * @param title            标题
     * @param description      描述
     */
    public void setDataSet(String title, String description)
    {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // The three spans cover exactly the title's characters; being INCLUSIVE_EXCLUSIVE, they do
        // not stretch over the description appended after them, so the note keeps the view's
        // default size, colour and weight.
        if (!TextUtils.isEmpty(title)){
            // size
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(com.evdanix.library.duia_utils.ScreenUtil.sp2px(getContext(), 24));
            // 配置颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(     getResources().getColor(R.color.qbank_daynight_group8));
            // 配置为粗体
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

            Spannable spannable = new SpannableString(title);
            spannable.setSpan(absoluteSizeSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(foregroundColorSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(styleSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(spannable);
        }
        if(!TextUtils.isEmpty(description))
        {
            // Full-width brackets are added only where neither an ASCII nor a full-width one is
            // already present, and each end is checked on its own: "10 items" becomes "（10
            // items）", "(10 items)" is left as is, and "(10 items" gets only a closing "）".
            if (!description.startsWith("(") && !description.startsWith("（")) {
                ssb.append("（");
            }
            ssb.append(description);
            if (!description.endsWith(")") && !description.endsWith("）")) {
                ssb.append("）");
            }
        }
        setText(ssb);
    }

}
