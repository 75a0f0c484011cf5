package duia.living.sdk.living.chat.kit;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * What the live chat pool (LivingChatPoolManager) tells the room: a message was taken into the
 * pool (the room shows its gift animation and danmaku), or the pool and list were emptied.
 */
public interface LivingChatHandlerMsgCallback {
    void startNoty(DuiaChatMessage message);

    void resetuiCleanData();
}
