package duia.living.sdk.living.chat.kit;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * The live room's chat channel (ChatKitProxy): sends a line that passed moderation to the room.
 */
public interface IChatKitStragety {
    void sendMessage(DuiaChatMessage message);
}
