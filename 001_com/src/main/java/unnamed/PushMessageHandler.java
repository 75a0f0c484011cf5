package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

/**
 * Turns a received push intent into a BaseMode message; T is not used by this method.
 */
public interface PushMessageHandler<T> {
    /**
     * Builds a message from the received intent.
     * @param context context
     * @param code code
     * @param message message
     */
    BaseMode parseNotification(Context context, int code, Intent message);
}
