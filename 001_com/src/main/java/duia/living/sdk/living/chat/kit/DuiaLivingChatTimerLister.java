package duia.living.sdk.living.chat.kit;

/**
 * Told on every tick of the chat pool's timer (DuiaLivingChatTimerTask), on the main thread.
 */
public interface DuiaLivingChatTimerLister {
    void onTick();
}
