package duia.living.sdk.living.chat.view;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * The live room's chat panel (LivingActivity) as the chat presenter sees it: a line to show,
 * e.g. the user's own line that did not pass moderation and so only they see.
 */
public interface DuiaBottomChatView {
    void onBottomHaveMessage(DuiaChatMessage message);
}
