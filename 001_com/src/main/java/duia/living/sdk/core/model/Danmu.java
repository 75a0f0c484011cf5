package duia.living.sdk.core.model;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

/**
 * One chat message as a danmaku: its text, the gift image shown with a gift message, the message
 * kind (1 a gift with an image) and the sender kind that picks the border (3 oneself, 4 a student,
 * 5 the teacher).
 */
public class Danmu {

    public SpannableStringBuilder contentSsb;

    public Drawable giftDrawable;

    public int msgType;

    public int type;
}
