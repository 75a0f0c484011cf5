package duia.living.sdk.living.chat.kit;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * The live chat's contract between the input views and the chat presenter.
 */
public interface ChatContract {

    /**
     * Told when a message (a chat line or a gift) has been sent: the message as sent, whether it
     * went out, and whether the chat shows it as the user's own line again (canRetry).
     */
    interface ChatSendCallBack {
        void sendMsgCallBack(DuiaChatMessage duiaMessage, boolean success, boolean canRetry);
    }
}
