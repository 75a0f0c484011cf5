package duia.living.sdk.core.view.control.living;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Told by the landscape control view's chat entries: the speak field tapped, the quick-phrase
 * ("kou") button with its type, or an emoji picked.
 */
public interface LivingChatControlCallBack {
    void onSpeak(TextView textView);

    void onChatKou(int type);

    void onChatEmoji(String key, Drawable drawable);
}
