package duia.living.sdk.chat.tools;

/**
 * Told by the chat list how many messages arrived while the reader was scrolled away from the
 * newest one.
 */
public interface UnReadMessageListener {
    void OnUnRead(int unRead);
}
