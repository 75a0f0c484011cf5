package duia.living.sdk.chat.tools;

import java.util.List;

/**
 * Told by the chat list when it holds too many messages: the pool is rebuilt from the last ones
 * the list passes back (LivingChatPoolManager.clenPool).
 */
public interface ChatPoolListener {
    void cleanPool(List<DuiaChatMessage> list);
}
