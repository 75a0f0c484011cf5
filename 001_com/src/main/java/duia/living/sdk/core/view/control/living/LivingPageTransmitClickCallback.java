package duia.living.sdk.core.view.control.living;

/**
 * Passes the chat page's question and score entries on to the live room.
 */
public interface LivingPageTransmitClickCallback {
    void ClickQuestion();

    void ClickScore();
}
