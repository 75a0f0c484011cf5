/*
 * Turns one chat message into a Danmu overlay item and passes it to a DanmuControl, and does
 * nothing in portrait. The message type picks the content: types 2 and 3 use one of two preloaded
 * option images, type 1 builds a gift line from the sender name plus an optional gift drawable,
 * and type 0 reuses the message's own danmu content. The sender's role then picks the display
 * type. The item goes to addDanmu with the argument 1 only when a control is given.
 */
package duia.living.sdk.living.chat.kit;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.ChatUtils;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.model.Danmu;
import duia.living.sdk.core.view.control.danmu.DanmuControl;

import unnamed.AppContextHolder5;

public class DanmuUtil {
    /**
     * Both option images are built once, when the class is first loaded, through the app context
     * holder, so that context must already be available then.
     */
    public static CharSequence chars_kou1 = ChatUtils.getOptionImage(AppContextHolder5.context(), 1);//口令
    public static CharSequence chars_kou2 = ChatUtils.getOptionImage(AppContextHolder5.context(), 2);


    /**
     * 插入弹幕
     */
    public static void danmu(DuiaChatMessage duiaChatMessage, DanmuControl mDanmuControl) {
        //竖屏不发弹屏
        if (LivingUtils.isPortrait())
            return;
        if (null == duiaChatMessage)
            return;
        Danmu d = new Danmu();
        // A type outside 0 to 3 leaves contentSsb unset, and the item is still passed on with only
        // its display type filled.
        if (duiaChatMessage.getMsgType() == 2) {//口令
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(chars_kou1);
            d.contentSsb = spannableStringBuilder;
        } else if (duiaChatMessage.getMsgType() == 3) {//口令
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(chars_kou2);
            d.contentSsb = spannableStringBuilder;
        } else if (duiaChatMessage.getMsgType() == 1) {//礼物
            Drawable drawable = null;
            if (duiaChatMessage.getMessage() != null) {
                // The drawable is looked up with the full message text, such as "【礼物_X】", as the
                // key; when nothing matches, msgType is left as it was and only the text line is
                // shown.
                drawable = ChatResourceManager.get().getCompressGiftMap().get(duiaChatMessage.getMessage().toString());
            }
            if (null != drawable) {
                d.giftDrawable = drawable;
                d.msgType = 1;
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("" + duiaChatMessage.getSendName().replace(ChatResourceManager.VIP, ""));
            if (duiaChatMessage.getMessage() != null) {//送给老师 xxx 一个礼物+图片
                String msg = duiaChatMessage.getMessage().toString();
                // Example: message "【礼物_X】" from sender "Tom" gives the line "Tom 给老师送了X".
                msg = " 给老师送了" + msg.replace("【礼物_", "").replace("】", "");
                spannableStringBuilder.append(msg);
            }
            d.contentSsb = spannableStringBuilder;
        } else if (duiaChatMessage.getMsgType() == 0) {//文本
            SpannableStringBuilder msgger = duiaChatMessage.getDanmuContent();
            d.contentSsb = msgger;
        }
        // Own option and gift messages share type 4 with students, while own plain text gets 3; a
        // role other than self, publisher or student leaves d.type unset.
        if (StringUtils.subStrNull(duiaChatMessage.getUserRole()).equals("self")) {
            if (duiaChatMessage.getMsgType() == 3 || duiaChatMessage.getMsgType() == 2 || duiaChatMessage.getMsgType() == 1)
                d.type = 4;//自己发口令的时候
            else
                d.type = 3;//自己
        } else if (StringUtils.subStrNull(duiaChatMessage.getUserRole()).equals("publisher")) {
            d.type = 5;//老师
        } else if (StringUtils.subStrNull(duiaChatMessage.getUserRole()).equals("student")) {
            d.type = 4;//学生
        }
        if (null != mDanmuControl)
            mDanmuControl.addDanmu(d, 1);
    }

}
