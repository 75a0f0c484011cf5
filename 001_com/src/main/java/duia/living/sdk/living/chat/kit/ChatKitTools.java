package duia.living.sdk.living.chat.kit;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import duia.living.sdk.chat.tools.ChatResourceManager;

/**
 * Chat text helpers of the live room.
 */
public class ChatKitTools {

    /**
     * The text the user sends, as shown in the chat: each emoji or gift key (the CC [em2_nn] form
     * or a 【name】 key of the emoji set) is drawn as its picture. Keys without a picture stay
     * text. The first call also builds the emoji set and its pattern.
     */
    public static Spannable parseByMe(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Map<String, Drawable> emojis = ChatResourceManager.get().getAllEMap();
        if (emojis == null || emojis.isEmpty() || builder.length() == 0) {
            return builder;
        }
        String reg = ChatResourceManager.get().getMatcherString(emojis);
        if (TextUtils.isEmpty(reg)) {
            return builder;
        }
        Matcher matcher = Pattern.compile(reg).matcher(builder);
        while (matcher.find()) {
            Drawable drawable = emojis.get(matcher.group());
            if (drawable != null) {
                if (drawable.getBounds().isEmpty()) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * A line the user sends on the Gensee channel, as its text and rich (HTML) text: the
     * characters HTML reserves are escaped so the line shows as typed.
     */
    public static String onSendText(String text) {
        if (text == null) {
            return "";
        }
        return TextUtils.htmlEncode(text);
    }
}
