/*
 * Builds push notification models from an intent by reading its type and offering the intent to
 * every parser in ParserRegistry. Subclasses supply the per-type parsing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageParser implements PushMessageHandler {

    public static List<BaseMode> getMessagesFromIntent(Context context, Intent intent) {
        if (intent == null)
            return null;

        // Default type used when the extra is missing or cannot be decoded and parsed; the failure
        // is only logged.
        int type = 4096;
        try {
            type = Integer.parseInt(StringDecoder.decode(intent.getStringExtra("type")));
        } catch (Exception e) {
            PushLogger.e("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
        }
        PushLogger.d("MessageParser--getMessageByIntent--type:" + type);
        List<BaseMode> models = new ArrayList<>();
        for (PushMessageHandler handler : ParserRegistry.getInstance().getParsers()) {
            if (handler == null) continue;
            BaseMode model = handler.parseNotification(context, type, intent);
            // Null handlers and null results are skipped, so for a non-null intent the list can be
            // empty but is never null.
            if (model != null) models.add(model);
        }
        return models;
    }

    @Override
    public abstract BaseMode parseNotification(Context context, int type, Intent intent);
}
