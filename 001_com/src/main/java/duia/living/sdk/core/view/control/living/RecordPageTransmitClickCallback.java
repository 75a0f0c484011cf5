package duia.living.sdk.core.view.control.living;

/**
 * Passes the replay chat page's question entry (the bottom menu's after-class questions) on to
 * the replay page.
 */
public interface RecordPageTransmitClickCallback {
    void ClickQuestion();
}
