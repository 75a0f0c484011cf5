package com.evdanix.duiba.luntan.sendtopic.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum editors' text box. Faces travel in the text as their names ("lt_emoji_007", as
 * FaceFragment inserts them); getExpressionString turns such text back into face images.
 */
public class FaceEdiText extends EditText {

    private static final Pattern FACE_NAME = Pattern.compile("lt_emoji_\\d{3}");

    public FaceEdiText(Context context) {
        super(context);
    }

    public FaceEdiText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceEdiText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The text with each face name that has a drawable shown as that drawable. */
    public static SpannableString getExpressionString(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = FACE_NAME.matcher(spannable);
        while (matcher.find()) {
            int resId = context.getResources().getIdentifier(matcher.group(), "drawable", context.getPackageName());
            if (resId != 0) {
                spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
