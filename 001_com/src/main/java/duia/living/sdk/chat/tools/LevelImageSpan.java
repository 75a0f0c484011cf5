package duia.living.sdk.chat.tools;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The member level badge drawn in front of a sender's name in the chat list; the badge keeps the
 * bounds its caller gives it.
 */
public class LevelImageSpan extends ImageSpan {

    public LevelImageSpan(Drawable drawable) {
        super(drawable);
    }
}
