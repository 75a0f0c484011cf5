package duia.living.sdk.chat.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import duia.living.sdk.R;
import unnamed.AppContextHolder5;
import duia.living.sdk.living.chat.kit.ChatKitTools;
import duia.living.sdk.living.play.bean.CCLoginMsgBean;

import java.io.File;

/**
 * Chat resource helpers: the pictures of the emoji and gift package (ChatResourceManager), the
 * passphrase pictures, and the reading of a received chat line (chatTransform).
 */
public class ChatUtils {

    /**
     * The picture of an emoji or gift from the unpacked resource package at path; null when it is
     * not there (or not a picture), so the entry is left out. fileUrl is the same picture's place
     * on the file host, which the package was downloaded from.
     */
    public static Bitmap loadResBitmap(Context context, String path, String fileUrl) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Drawable getDrawableByResource(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** What the passphrase buttons send (DuiaChatInputView.sendMessage). */
    private static final String KOU1 = "1";
    private static final String KOU2 = "2";
    /** A gift line: 【礼物_name】, then G五 or G十 for 5 or 10 of it (DuiaChatInputView.sendGift). */
    private static final String GIFT_PREFIX = "【礼物_";
    private static final String GIFT_END = "】";

    /** Passphrase 1 or 2 as its picture, for the danmaku. */
    public static CharSequence getOptionImage(Context context, int kou) {
        Drawable drawable = ContextCompat.getDrawable(context,
                kou == 1 ? R.drawable.lv_icon_show_kou1 : R.drawable.lv_icon_show_kou2);
        SpannableString text = new SpannableString(kou == 1 ? KOU1 : KOU2);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            text.setSpan(new ImageSpan(drawable), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Null when a chat line may be sent, else the text to show: empty text, or more than 200
     * characters.
     */
    public static String checkSendMSG(String s) {
        if (TextUtils.isEmpty(s)) {
            return AppContextHolder5.context().getString(R.string.contentts);
        } else if (s.length() > 200) {
            return AppContextHolder5.context().getString(R.string.contentts_length_new);
        }
        return null;
    }

    /**
     * Reads a received line for the chat list and danmaku, as the input view writes it: "1" and
     * "2" are passphrases 1 and 2 (msgType 2, 3); 【礼物_name】 with G五/G十 after it is a gift of
     * 1, 5 or 10 (msgType 1, message the gift key); anything else is text (msgType 0) shown with
     * its emoji pictures. The sender's level comes from the CC user mark, 0 without one.
     */
    public static DuiaChatMessage chatTransform(DuiaChatMessage msg) {
        String text = msg.getStrRich() != null ? msg.getStrRich() : msg.getStrText();
        text = text == null ? "" : text.trim();
        if (KOU1.equals(text)) {
            msg.setMsgType(2);
            msg.setMessage(text);
        } else if (KOU2.equals(text)) {
            msg.setMsgType(3);
            msg.setMessage(text);
        } else if (text.startsWith(GIFT_PREFIX) && text.indexOf(GIFT_END) > 0) {
            int end = text.indexOf(GIFT_END) + GIFT_END.length();
            String count = text.substring(end);
            msg.setMsgType(1);
            msg.setMessage(text.substring(0, end));
            msg.setGiftNum("G五".equals(count) ? 5 : "G十".equals(count) ? 10 : 1);
        } else {
            msg.setMsgType(0);
            msg.setMessage(text);
            SpannableStringBuilder content = new SpannableStringBuilder(ChatKitTools.parseByMe(text));
            msg.setSSBContent(content);
            msg.setDanmuContent(content);
        }
        if (!TextUtils.isEmpty(msg.getCCCustomUa())) {
            try {
                CCLoginMsgBean mark = new Gson().fromJson(msg.getCCCustomUa(), CCLoginMsgBean.class);
                if (mark != null) {
                    msg.setLevel(mark.getLevel());
                }
            } catch (Exception e) {
                // a mark that is no JSON gives no level
            }
        }
        return msg;
    }
}
