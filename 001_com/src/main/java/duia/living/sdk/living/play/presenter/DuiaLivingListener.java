package duia.living.sdk.living.play.presenter;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * What a live player kit (DuiaLivingCCKit, DuiaLivingGenseeKit) tells its room about the chat: a
 * message arrived, or the room's chat history came in and the messages shown so far go.
 */
public interface DuiaLivingListener {
    void onHaveMessage(DuiaChatMessage message);

    void clearDatas();
}
