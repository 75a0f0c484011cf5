package duia.living.sdk.chat.tools;

/**
 * One line of the live room's chat, as {@link duia.living.sdk.living.chat.kit.ChatContract.ChatSendCallBack}
 * hands it back after a send. Its fields come in with the chat classes that read them (the chat
 * adapter, presenter and kits, still out).
 */
public class DuiaChatMessage {
}
