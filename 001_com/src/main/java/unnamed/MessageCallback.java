/*
 * Callback interface that receives a MessageV3 push message for handling.
 */
package unnamed;

import com.meizu.cloud.pushsdk.handler.MessageV3;

public interface MessageCallback {
    /**
     * 处理消息
     */
    void onMessage(MessageV3 messageV3);
}
